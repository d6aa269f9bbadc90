/*
 * Holds the add-card screen state: the origin model, optional card id, error text with its
 * visibility flag, optional Adyen data and the loading state.
 */
package se.soltador.app.screen.cards.v2.addcard

import se.soltador.app.screen.cards.addcard.AddCardModel
import se.soltador.design.mp.components.util.LoadingState

data class AddCardUiState(
    val origin: AddCardModel,
    val resultingCardId: String?,
    val errorMessage: String?,
    val showError: Boolean,
    val adyenAction: AdyenCallbackAction?,
    val adyenConfiguration: AdyenConfiguration?,
    val loadingState: LoadingState,
)
