package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Like the booking card request, but it adds "placeId", so a bundle card payment names both item
 * and place.
 */
@Keep
data class CreateBundleCardPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("placeId")
    val placeId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("adyen")
    val token: AdyenToken
)
