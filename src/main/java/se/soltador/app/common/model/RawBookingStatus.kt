/*
 * Booking states whose JSON values are lowercase "booked" and "canceled".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class RawBookingStatus {
    @JsonProperty("booked")
    BOOKED,

    @JsonProperty("canceled")
    CANCELED,
}
