/*
 * Pairs an Adyen token with its redirect info. Jackson maps the info property to the JSON key
 * token, so the Kotlin and wire names differ.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.AdyenRedirectInfo

@Keep
data class AdyenToken(
    @JsonProperty("token")
    val info: AdyenTokenInfo,
    @JsonProperty("redirectInfo")
    val redirectInfo: AdyenRedirectInfo
)
