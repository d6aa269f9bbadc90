/*
 * Carries a booking id and its new time, which Jackson writes under the key timeTs.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class ChangeBookingTimeRequest(
    @JsonProperty("bookingId")
    val bookingId: Int,

    @JsonProperty("timeTs")
    val newTime: OffsetDateTime
)
