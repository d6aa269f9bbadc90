/*
 * Body for completing a Swish booking payment: the item id and checkout type, plus a callback URL
 * that is null unless given.
 */
package se.soltador.app.screen.booking.checkout.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutTypeKey

@Keep
data class SwishPaymentBookingRequest(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("callbackUrl")
    val callbackUrl: String? = null,
)
