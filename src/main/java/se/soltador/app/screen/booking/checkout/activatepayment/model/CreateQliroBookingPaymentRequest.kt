/*
 * Has the same fields and JSON keys as CreateBookingPaymentRequest. startQliroPayment takes it as
 * its body.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class CreateQliroBookingPaymentRequest(
    @JsonProperty("id")
    val itemId: Int,
    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey
)
