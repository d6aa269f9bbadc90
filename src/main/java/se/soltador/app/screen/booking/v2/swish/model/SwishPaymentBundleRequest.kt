/*
 * Same fields as SwishPaymentBookingRequest plus a required placeId; callbackUrl is optional and
 * defaults to null when left out.
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutTypeKey

@Keep
data class SwishPaymentBundleRequest(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("placeId")
    val placeId: Int,
    @JsonProperty("callbackUrl")
    val callbackUrl: String? = null
)
