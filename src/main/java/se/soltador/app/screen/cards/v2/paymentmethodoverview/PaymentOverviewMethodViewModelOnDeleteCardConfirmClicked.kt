/*
 * Deletes the card waiting in cardToDelete through the repository and shows the outcome in the
 * view model's state. The caller supplies the scope and awaits the call; the pending card is
 * cleared before the request is sent.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.retrofit.api.adyen.DeleteAdyenCardCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.design.util.LoadingState

internal suspend fun PaymentOverviewMethodViewModel.onDeleteCardConfirmClicked(scope: CoroutineScope) {
    // With no pending card nothing is sent or tracked.
    val cardToDelete = getUiState().cardToDelete ?: return
    setUiState(
        getUiState().copy(
            cardToDelete = null,
            loadingState = LoadingState.LOADING
        )
    )
    val params = DeleteAdyenCardCall.Request(cardToDelete.id)
    val result = adyenRepository.deleteCard(scope, params)
    val newUiState = when (result) {
        is NetworkResult.Success -> {

            analytics.amplitudeManager.trackEvent(
                eventType = "confirm_delete_payment_card_click",
                eventProperty = EventProperty(
                    key = "delete_payment_card_state",
                    value = true
                )
            )

            // On success the card is dropped from the held list by id, without fetching the list
            // again.
            getUiState().copy(
                creditCards = getUiState().creditCards.filter { creditCard ->
                    creditCard.id != cardToDelete.id
                },
                error = PaymentMethodError.None,
                loadingState = LoadingState.NONE,
            )
        }
        else -> {
            // Any non-success leaves the list unchanged and shows a NonBlocking error; the pending
            // card stays cleared.
            getUiState().copy(
                error = PaymentMethodError.NonBlocking(),
                loadingState = LoadingState.NONE,
            )
        }
    }
    setUiState(newUiState)
}
