/*
 * Carries the Qliro payment id and checkout snippet returned when a payment starts.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class StartQliroPaymentResponse(
        @JsonProperty("id") val paymentId: String,
        @JsonProperty("snippet") val snippet: String
): StartPaymentResponse
