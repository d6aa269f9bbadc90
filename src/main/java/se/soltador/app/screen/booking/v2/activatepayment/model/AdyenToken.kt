/*
 * Pairs a card token with Adyen redirect info, serialized by Jackson as "token" and
 * "redirectInfo".
 */
package se.soltador.app.screen.booking.v2.activatepayment.model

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
