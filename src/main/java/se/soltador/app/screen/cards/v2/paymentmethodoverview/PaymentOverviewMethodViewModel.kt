/*
 * Holds the payment-card screen's state as one Compose-observed PaymentMethodUiState and fills it
 * from the Adyen repository. loadCreditCards sets a loading state, fetches cards in viewModelScope
 * and maps each response card to a CreditCard with a short expiry label and an expired flag.
 * clearError and the onDeleteCardConfirmClicked extension change the same state. Every update
 * copies the current state and replaces it whole through setUiState.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.repository.adyen.AdyenRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.design.util.LoadingState

class PaymentOverviewMethodViewModel : ViewModel() {

    /**
     * When DependencyProvider has no repository yet, the AdyenRepository object is used and stored
     * there, so later reads get that same instance.
     */
    val adyenRepository: AdyenRepository = DependencyProvider.adyenRepository
        ?: AdyenRepository.also { DependencyProvider.adyenRepository = it }
    val analytics = PaymentMethodOverviewAnalytics(
        amplitudeManager = DependencyProvider.provideAmplitudeManager(),
        screenName = "payment_methods"
    )
    /**
     * Private so reads go through getUiState and writes through setUiState; Compose recomposes
     * readers of value whenever a new state is assigned.
     */
    private val uiState = mutableStateOf(PaymentMethodUiState())

    fun getUiState() = uiState.value

    fun loadCreditCards() {
        setUiState(
            getUiState().copy(
                loadingState = if (getUiState().creditCards.isEmpty()) {
                    // The full initial loading state is used only while no cards are shown; a
                    // reload with cards already listed keeps them visible with no loading state.
                    LoadingState.INITIAL_LOADING
                } else {
                    LoadingState.NONE
                }
            )
        )

        // The launch is tied to viewModelScope and that scope is handed to getCards, so the
        // request ends with the view model.
        viewModelScope.launch {
            val newUiState = adyenRepository.getCards(this)
                .let { response ->
                    when {
                        // Only a success that carries a body replaces the card list and clears any
                        // error.
                        response is NetworkResult.Success && response.value != null -> {
                            getUiState().copy(
                                creditCards = response.value.cards
                                    .map { creditCard ->
                                        CreditCard(
                                            id = creditCard.id,
                                            imageBrand = creditCard.brandImageURL,
                                            name = creditCard.title,
                                            last4Digits = creditCard.last4Digits,
                                            expires = "${creditCard.expiryMonth}/${
                                                creditCard.expiryYear.substring(
                                                    2
                                                )
                                            }",
                                            isExpired = LocalDate.now()
                                                .isBefore(
                                                    LocalDate
                                                        .parse(
                                                            "${creditCard.expiryYear}-" +
                                                                "${creditCard.expiryMonth}-01"
                                                        )
                                                        .plusMonths(1)
                                                )
                                                .not(),
                                            preventDisable = creditCard.preventDisable == true
                                        )
                                    },
                                error = PaymentMethodError.None,
                                loadingState = LoadingState.NONE,
                            )
                        }
                        // A network failure sets the Blocking error but leaves the card list as it
                        // was.
                        response is NetworkResult.Error.NetworkError -> {
                            getUiState().copy(
                                error = PaymentMethodError.Blocking,
                                loadingState = LoadingState.NONE,
                            )
                        }
                        else -> {
                            // Other errors and a success with a null body only end loading,
                            // keeping the earlier cards and error.
                            getUiState().copy(
                                loadingState = LoadingState.NONE,
                            )
                        }
                    }
                }

            // The copy is taken when the response arrives, so fields changed during the request
            // and not set above survive.
            setUiState(newUiState)
        }
    }

    fun clearError() {
        setUiState(
            getUiState().copy(
                error = PaymentMethodError.None,
                showPreventDeleteCardError = false
            )
        )
    }

    /**
     * Internal so same-module extensions such as onDeleteCardConfirmClicked can write the state.
     */
    internal fun setUiState(state: PaymentMethodUiState) {
        uiState.value = state
    }
}
