/*
 * Request body that pairs an item id and checkout type key with an Adyen token. Jackson writes the
 * token under the key adyen.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class CreateBookingCardPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("adyen")
    val token: AdyenToken
)
