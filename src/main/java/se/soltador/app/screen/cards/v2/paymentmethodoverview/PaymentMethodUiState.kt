/*
 * Immutable snapshot of the payment method overview: saved cards, current error, delete-dialog
 * flags and loading state, which defaults to an empty, error-free initial load.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import androidx.compose.runtime.Immutable

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.cards.cardonfile.model.CreditCard
import se.soltador.design.util.LoadingState

@Immutable
data class PaymentMethodUiState(
    val creditCards: List<CreditCard> = emptyList(),

    val error: PaymentMethodError = PaymentMethodError.None,

    val showPreventDeleteCardError: Boolean = false,
    val showDeleteCardDialog: CreditCard? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING
) : UiState
