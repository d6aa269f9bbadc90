/*
 * Confirmed booking read by Jackson: an id, a start time from "startTs" and an optional end time
 * from "endTs".
 */
package se.soltador.app.screen.booking.v2.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class ConfirmedBookingData(
    @JsonProperty("id") val id: Int,
    @JsonProperty("startTs") val startDateTime: OffsetDateTime,
    @JsonProperty("endTs") val endDateTime: OffsetDateTime?,
)
