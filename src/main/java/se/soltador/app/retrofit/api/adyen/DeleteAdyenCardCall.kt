/*
 * Holds a card id; deleteCard sends the id as a path segment.
 */
package se.soltador.app.retrofit.api.adyen

object DeleteAdyenCardCall {
    data class Request(
        val adyenCardId: String
    )
}
