/*
 * Jackson request body that finalizes a Qliro payment for one id.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * orderId goes out under the JSON key "qliroOrderId".
 */
@Keep
data class FinalizeQliroPaymentRequest(
        @JsonProperty("id")
        val id: Int,

        @JsonProperty("type")
        val type: PaymentCheckoutTypeKey,

        @JsonProperty("qliroOrderId")
        val orderId: String
)
