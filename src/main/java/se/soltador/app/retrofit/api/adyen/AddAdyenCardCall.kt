/*
 * Defines the JSON body for adding an Adyen card: the card data and redirect info, sent under the
 * keys card and redirectInfo.
 */
package se.soltador.app.retrofit.api.adyen

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.AdyenCard
import se.soltador.app.common.model.AdyenRedirectInfo

object AddAdyenCardCall {

    @Keep
    data class Request(
        @JsonProperty("card")
        val adyenCard: AdyenCard,

        @JsonProperty("redirectInfo")
        val adyenRedirectInfo: AdyenRedirectInfo
    )
}
