/*
 * Holds an applied gift card's code and amount for JSON; formId is 1 unless given.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class AppliedGiftCard(
    @JsonProperty("code") val code: String,
    @JsonProperty("amount") val amount: Double,
    @JsonProperty("formId") val formId: Int = 1
)
