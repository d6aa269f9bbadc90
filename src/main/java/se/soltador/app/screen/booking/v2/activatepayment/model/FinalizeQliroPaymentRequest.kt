/*
 * Request body for finalizing a payment: it sends the id and type, and the Kotlin property orderId
 * goes under the JSON key "qliroOrderId".
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class FinalizeQliroPaymentRequest(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,

    @JsonProperty("qliroOrderId")
    val orderId: String
)
