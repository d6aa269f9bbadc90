/*
 * The card screen's dialog states. Deletion confirmation carries the digits and the confirm
 * action.
 */
package se.soltador.app.screen.cards.v3.overview

sealed interface PaymentCardDialog {

    data class ConfirmCardDeletion(
        val lastDigits: String,
        val onConfirm: () -> Unit,
    ) : PaymentCardDialog
}
