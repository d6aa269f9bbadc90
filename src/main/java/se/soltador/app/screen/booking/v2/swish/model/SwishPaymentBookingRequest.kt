/*
 * Request body naming a backend item by id and checkout type; callbackUrl defaults to null, so
 * Kotlin callers may omit it.
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutTypeKey

@Keep
data class SwishPaymentBookingRequest(
    @JsonProperty("id")
    val id: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,
    @JsonProperty("callbackUrl")
    val callbackUrl: String? = null
)
