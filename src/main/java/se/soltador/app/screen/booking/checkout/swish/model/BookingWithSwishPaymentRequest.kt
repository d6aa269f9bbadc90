/*
 * Request body that wraps the booking to create under the JSON key "booking" for a Swish order.
 */
package se.soltador.app.screen.booking.checkout.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.CreateBookingRequest

@Keep
data class BookingWithSwishPaymentRequest(
    @JsonProperty("booking")
    val booking: CreateBookingRequest
)
