package se.soltador.app.screen.booking.v2.klarna

import androidx.compose.runtime.Composable
import se.soltador.design.mp.components.util.LoadingState

/**
 * Preview content for [KlarnaPaymentScreen] with an empty snippet and no-op callbacks.
 */
internal val klarnaPaymentScreenPreview: @Composable () -> Unit = {
    KlarnaPaymentScreen(
        "",
        {},
        {},
        KlarnaPaymentViewModel().apply {
            // Starts in the loading state, so the preview shows the loading view.
            uiState.value = uiState.value.copy(loadingState = LoadingState.LOADING)
        },
    )
}
