/*
 * Wraps a CreateBookingRequest so that it serializes under the single JSON key "booking".
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.CreateBookingRequest

@Keep
data class BookingWithSwishPaymentRequest(
    @JsonProperty("booking")
    val booking: CreateBookingRequest
)
