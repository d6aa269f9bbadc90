package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request body for paying a booking item by card, sending an item id, a checkout type and an Adyen
 * token.
 */
@Keep
data class CreateBookingCardPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("adyen")
    val token: AdyenToken
)
