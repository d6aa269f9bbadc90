/*
 * Reply to creating a booking with Swish, giving the payment url and id plus the confirmed
 * booking, typed as an InitiateSwishResponse.
 */
package se.soltador.app.screen.booking.checkout.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData

@Keep
data class BookingWithSwishPaymentResponse(
    @JsonProperty("url")
    val url: String,
    @JsonProperty("paymentId")
    val paymentId: String,
    @JsonProperty("booking")
    val booking: ConfirmedBookingData
) : InitiateSwishResponse
