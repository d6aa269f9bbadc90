/*
 * Turns a delete tap on one card into a state change on the shared view model, as a no-argument
 * function. The card is not deleted here. Deletion starts only from the confirm action of the
 * dialog this puts into uiState.
 */
package se.soltador.app.screen.cards.v3.overview

import se.soltador.app.prod.R
import se.soltador.app.screen.cards.cardonfile.model.CreditCard

class CardDeletionRequest(
    private val viewModel: PaymentCardViewModel,
    private val card: CreditCard
) : Function0<Unit> {
    override fun invoke() {
        // Cards with preventDisable get a snackbar message and no dialog.
        if (card.preventDisable)
            viewModel.uiState = viewModel.uiState.copy(
                snackbarError = viewModel.stringProvider.getString(
                    R.string.profile_payment_methods_delete_card_prevent_description
                )
            )
        else
            viewModel.uiState = viewModel.uiState.copy(
                dialogToShow = PaymentCardDialog.ConfirmCardDeletion(
                    lastDigits = card.lastDigits,
                    onConfirm = {
                        // Closes the dialog and marks the card as loading before the delete starts.
                        viewModel.uiState = viewModel.uiState.copy(dialogToShow = null, cardLoadingStates = viewModel.uiState.cardLoadingStates + card.id)
                        viewModel.deleteCard(card)
                    },
                )
            )
    }
}
