/*
 * Wraps the card list returned by listCards, read from the JSON key cards.
 */
package se.soltador.app.retrofit.api.adyen

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.AdyenCardDetails

object AdyenCardsCall {
    @Keep
    data class Response(
        @JsonProperty("cards")
        val cards: List<AdyenCardDetails>
    )
}
