/*
 * Retries loading the summary in viewModelScope, asking for a loading state only when no summary
 * has been fetched yet, then applies the result.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ActivatePaymentViewModel.tryAgain() {
    viewModelScope.launch {
        val newUiState = loadSummary(
            withLoadingState = !uiState.summaryFetched,
            checkoutType = checkoutData.type
        )
        setUiState(newUiState)
    }
}
