/*
 * Holds the Klarna session id and client token returned when a payment is started.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class StartKlarnaPaymentResponse(
    @JsonProperty("sessionID") val sessionId: String,
    @JsonProperty("clientToken") val clientToken: String
): StartPaymentResponse
