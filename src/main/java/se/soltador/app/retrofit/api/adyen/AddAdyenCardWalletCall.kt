/*
 * Defines the JSON body for adding a card from a Google Pay token, which is sent under the key
 * token even though the property is named adyenCard.
 */
package se.soltador.app.retrofit.api.adyen

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.AdyenRedirectInfo

object AddAdyenCardWalletCall {
    @Keep
    data class Request(
        @JsonProperty("token")
        val adyenCard: AdyenGooglePayToken,
        @JsonProperty("redirectInfo")
        val adyenRedirectInfo: AdyenRedirectInfo
    )
}
