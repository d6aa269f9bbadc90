/*
 * Request and response shapes for fetching a place's availability slot details from a start time.
 */
package se.soltador.app.retrofit.api.places

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.AvailabilitySlotDetails

object AvailabilitySlotDetailsCall {

    data class Request(
        val placeId: Int,
        val startingFrom: OffsetDateTime,
    )

    /**
     * Jackson fills this from the keys availability and searchedUntil; both fields are nullable.
     */
    @Keep
    data class Response(
        @JsonProperty("availability")
        val availabilitySlotDetailsList: List<AvailabilitySlotDetails>?,
        @JsonProperty("searchedUntil")
        val nextStartFrom: OffsetDateTime?,
    )
}
