/*
 * Holds a created booking's id and start and end times, mapped to JSON keys id, startTs and endTs.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class CreateBookingConfirmation(
    @JsonProperty("id") val id: Int,
    @JsonProperty("startTs") val startDateTime: OffsetDateTime,
    @JsonProperty("endTs") val endDateTime: OffsetDateTime?
)
