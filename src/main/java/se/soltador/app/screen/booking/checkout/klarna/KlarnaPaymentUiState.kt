/*
 * Screen state that starts loading, error-free and not proceeding; only the clutter-fix flag has
 * no default.
 */
package se.soltador.app.screen.booking.checkout.klarna

import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class KlarnaPaymentUiState(
    val isClutterFixEnabled: Boolean,
    val shouldProceedWithKlarnaPaymentFlow: Boolean = false,
    val hasError: Boolean = false,
    override val loadingState: LoadingState = LoadingState.LOADING
) : UiState
