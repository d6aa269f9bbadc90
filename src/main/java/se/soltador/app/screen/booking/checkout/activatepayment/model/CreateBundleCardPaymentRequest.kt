/*
 * Like the booking card request, but it also carries placeId and an optional formValues map. That
 * map goes from an integer key to string pairs, and it may be null.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class CreateBundleCardPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("placeId")
    val placeId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("adyen")
    val token: AdyenToken,
    @JsonProperty("formValues")
    val formValues: Map<Int, Map<String, String>>?
)
