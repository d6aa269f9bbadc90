/*
 * Body for completing a Swish bundle payment, like the booking request but adding a place id and
 * form values.
 */
package se.soltador.app.screen.booking.checkout.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutTypeKey

/**
 * formValues has no default, so callers must pass it, even as null; it maps Int keys to string
 * maps.
 */
@Keep
data class SwishPaymentBundleRequest(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("placeId")
    val placeId: Int,
    @JsonProperty("callbackUrl")
    val callbackUrl: String? = null,
    @JsonProperty("formValues")
    val formValues: Map<Int, Map<String, String>>?,
)
