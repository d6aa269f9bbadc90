/*
 * Holds a card validation outcome: either a valid AdyenCard, or an Error listing the names of
 * missing fields.
 */
package se.soltador.app.screen.cards.v2.addcard.model

import se.soltador.app.common.model.AdyenCard

sealed interface AdyenCardValidationResult {
    data class Ok(
        val card: AdyenCard
    ) : AdyenCardValidationResult

    data class Error(
        val missingFields: List<String>
    ) : AdyenCardValidationResult
}
