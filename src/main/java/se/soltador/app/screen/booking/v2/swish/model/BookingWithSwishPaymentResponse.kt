/*
 * Maps the reply to starting a booking payment: a redirect url, a payment id and the confirmed
 * booking.
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData

/**
 * As an InitiateSwishResponse variant, it can be matched in a when.
 */
@Keep
data class BookingWithSwishPaymentResponse(
    @JsonProperty("url")
    val url: String,
    @JsonProperty("paymentId")
    val paymentId: String,
    @JsonProperty("booking")
    val booking: ConfirmedBookingData
) : InitiateSwishResponse
