/*
 * Immutable screen state: loading progress, a one-shot request to authorize the payment, and
 * whether loading failed.
 */
package se.soltador.app.screen.booking.v2.klarna

import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

internal data class KlarnaPaymentUiState(
    override val loadingState: LoadingState = LoadingState.LOADING,
    val shouldProceedWithKlarnaPaymentFlow: Boolean = false,
    val hasError: Boolean = false
) : UiState
