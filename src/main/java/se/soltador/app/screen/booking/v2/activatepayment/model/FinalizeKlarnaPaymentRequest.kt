/*
 * Request body for finalizing a payment: it sends the id and type with an authToken, and the
 * session id goes under the JSON key "sessionID" with a capital ID.
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class FinalizeKlarnaPaymentRequest(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("type")
    val type: PaymentCheckoutTypeKey,

    @JsonProperty("authToken")
    val authToken: String,

    @JsonProperty("sessionID")
    val sessionId: String
)
