/*
 * Jackson request body that finalizes a Klarna payment with its authorization token and session
 * identifier.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * sessionId is written under the JSON key "sessionID".
 */
@Keep
data class FinalizeKlarnaPaymentRequest(
        @JsonProperty("id")
        val id: Int,

        @JsonProperty("type")
        val type: PaymentCheckoutTypeKey,

        @JsonProperty("authToken")
        val authToken: String,

        @JsonProperty("sessionID")
        val sessionId: String
)
