/*
 * Holds the payment screen's Compose state in a ViewModel so it survives configuration changes;
 * the screen and its web view callbacks replace it.
 */
package se.soltador.app.screen.booking.v2.klarna

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.design.mp.components.util.LoadingState

internal class KlarnaPaymentViewModel : ViewModel() {
    val uiState = mutableStateOf(KlarnaPaymentUiState())

    fun resetProceedState() {
        uiState.value = uiState.value.copy(shouldProceedWithKlarnaPaymentFlow = false)
    }

    fun onError(t: Throwable) {
        // Errors reported after loadingState has left LOADING leave the state unchanged.
        if (uiState.value.loadingState == LoadingState.LOADING) {
            // set screen in an error state when loading webview fails
            uiState.value = uiState.value.copy(hasError = true, loadingState = LoadingState.ERROR)
        }
    }
}
