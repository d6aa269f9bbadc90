/*
 * Loads, refreshes and deletes the user's saved payment cards and exposes the result as one
 * Compose-observed state. fetchCards turns the repository result into a new state without storing
 * it, and its callers assign what it returns. refreshCards and deleteCard each first set a loading
 * state, then launch a coroutine that fetches and writes the result. Every write goes through
 * uiState, so readers of state.value see each replacement.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.prod.R
import se.soltador.app.repository.adyen.AdyenRepository
import se.soltador.app.repository.adyen.AdyenRepositoryImpl
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.app.screen.cards.v2.paymentmethodoverview.PaymentMethodOverviewAnalytics
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics
import se.soltador.design.mp.components.util.LoadingState

class PaymentCardViewModel : ViewModel() {
    /**
     * Reuses the repository held by DependencyProvider, or creates one and stores it there so
     * later instances share it.
     */
    private val adyenRepository: AdyenRepository = DependencyProvider.adyenRepository
        ?: AdyenRepositoryImpl().also { DependencyProvider.adyenRepository = it }
    val stringProvider: StringProvider = provider
    private val state = mutableStateOf(
        PaymentCardUiState()
    )
    var uiState: PaymentCardUiState
        get() = state.value
        set(value) {
            state.value = value
        }

    /**
     * The screen-shown analytics event fires once per view model instance, at creation.
     */
    init {
        PaymentMethodOverviewAnalytics(
            analyticsManager = DependencyProvider.provideAnalyticsManager(),
            screenName = "payment_methods",
        ).trackScreenShown()
    }

    /**
     * On failure the returned state has no cards and hasFailedToLoadCards set; both outcomes end
     * loading with NONE.
     */
    suspend fun fetchCards(): PaymentCardUiState {
        val result = adyenRepository.fetchCards()

        return when {
            // Example: expiryMonth "03" and expiryYear "2027" give "03/27", and the card counts as
            // expired from 2027-04-01 onward, because the check is against the first day of the
            // month after expiry.
            result is NetworkResult.Success -> uiState.copy(
                cards = result.value.cards.map { card ->
                    CreditCard(
                        id = card.id,
                        imageUrl = card.brandImageURL,
                        title = card.title,
                        lastDigits = card.last4Digits,
                        expirationDate = card.expiryMonth + "/" + card.expiryYear.substring(2),
                        isExpired = LocalDate.now().isBefore(
                            LocalDate.parse("${card.expiryYear}-${card.expiryMonth}-01").plusMonths(1)
                        ).not(),
                        preventDisable = card.preventDisable == true,
                    )
                },
                loadingState = LoadingState.NONE,
            )
            else -> uiState.copy(cards = emptyList(), hasFailedToLoadCards = true, loadingState = LoadingState.NONE)
        }
    }

    /**
     * The loading state is INITIAL_LOADING when no cards are shown yet and LOADING when existing
     * cards stay on screen during the reload.
     */
    fun refreshCards() {
        uiState = uiState.copy(hasFailedToLoadCards = false, loadingState = if (uiState.cards.isEmpty()) LoadingState.INITIAL_LOADING else LoadingState.LOADING,)
        viewModelScope.launch {
            // The fetch runs inside workAtLeast with 400L, and its returned state replaces the
            // whole uiState.
            uiState = workAtLeast(400L) {
                fetchCards()
            }
        }
    }

    fun deleteCard(card: CreditCard) {
        viewModelScope.launch {
            val result = adyenRepository.deleteCard(card.id)

            // On failure the card list stays as it was, and only an error message for the snackbar
            // is added.
            if (result !is NetworkResult.Success) {
                uiState = uiState.copy(
                    cardLoadingStates = uiState.cardLoadingStates - card.id,
                    snackbarError = stringProvider.getString(R.string.generic_error_message),
                )
            } else {
                uiState = uiState.copy(
                    cardLoadingStates = uiState.cardLoadingStates - card.id,
                    loadingState = LoadingState.INITIAL_LOADING,
                )
                // fetchCards copies the state set just above, so the cleared card id carries over
                // while the loading state becomes NONE.
                uiState = fetchCards()
            }
        }
    }
}
