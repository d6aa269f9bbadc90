/*
 * A confirmed booking read through Jackson, where the JSON keys startTs and endTs map to the start
 * and end times, and the end time may be null.
 */
package se.soltador.app.screen.booking.checkout.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class ConfirmedBookingData(
    @JsonProperty("id") val id: Int,
    @JsonProperty("startTs") val startDateTime: OffsetDateTime,
    @JsonProperty("endTs") val endDateTime: OffsetDateTime?
)
