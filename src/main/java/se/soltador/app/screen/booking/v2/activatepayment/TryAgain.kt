package se.soltador.app.screen.booking.v2.activatepayment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ActivatePaymentViewModel.tryAgain() {
    viewModelScope.launch {
        // The full loading screen is shown only if no summary has been fetched yet. Otherwise the
        // existing content stays visible.
        val newUiState = loadSummary(
            shouldShowFullLoadingScreen = !uiState.summaryFetched,
            checkoutType = checkoutData.checkoutType
        )
        // The state is applied only after the load finishes.
        updateUiState(newUiState)
    }
}
