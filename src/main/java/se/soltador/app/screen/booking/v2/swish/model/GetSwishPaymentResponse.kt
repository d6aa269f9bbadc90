/*
 * Maps a payment status reply; status stays a raw String, and errorReason and errorCode may be
 * null.
 */
package se.soltador.app.screen.booking.v2.swish.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class GetSwishPaymentResponse(
    @JsonProperty("amount")
    val amount: Int,
    @JsonProperty("status")
    val status: String,
    @JsonProperty("errorReason")
    val errorReason: String?,
    @JsonProperty("errorCode")
    val errorCode: String?
)
