/*
 * One gift card's code and amount with separate online and offline value labels; amount is a
 * Double here.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class GiftCardSummary(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("amount")
    val amount: Double,
    @JsonProperty("onlineValueLabel")
    val onlineLabel: String,
    @JsonProperty("offlineValueLabel")
    val offlineLabel: String
)
