/*
 * Immutable snapshot of the payment card screen, replaced whole through copy, starting in initial
 * loading with no cards, dialog or error.
 */
package se.soltador.app.screen.cards.v3.overview

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.design.mp.components.util.LoadingState

/**
 * deleteCard drops a card's id from cardLoadingStates whether the deletion succeeds or fails.
 */
data class PaymentCardUiState(
    val cards: List<CreditCard> = emptyList(),
    val cardLoadingStates: Set<String> = emptySet(),
    val snackbarError: String? = null,
    val hasFailedToLoadCards: Boolean = false,
    val dialogToShow: PaymentCardDialog? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
) : UiState
