package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Why Adyen refused a card or a payment, as the server passes it on under "adyenError".
 */
@Keep
data class AdyenRefusedError(
    @JsonProperty("resultCode") val resultCode: String?,
    @JsonProperty("refusalReason") val refusalReason: String?,
    @JsonProperty("refusalReasonCode") val refusalReasonCode: String?
)

/**
 * The refusal in one line, for error tracking (the user sees the server's userError instead).
 */
fun AdyenRefusedError.toDescription(): String =
    "Adyen refused: resultCode=$resultCode, refusalReason=$refusalReason, refusalReasonCode=$refusalReasonCode"

fun AdyenRefusedError.toErrorBody(): String = toDescription()
