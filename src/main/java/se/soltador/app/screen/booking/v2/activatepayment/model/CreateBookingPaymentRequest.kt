package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Minimal request body of item id and checkout type; createKlarnaPayment sends it.
 */
@Keep
data class CreateBookingPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey
)
