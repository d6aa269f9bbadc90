/*
 * Navigates back with the resulting card id, and does nothing while resultingCardId is null.
 */
package se.soltador.app.screen.cards.v2.addcard

suspend inline fun AddCardUiState.returnCardResult(navigateBackWithResult: (String) -> Unit) {
    resultingCardId?.let(navigateBackWithResult)
}
