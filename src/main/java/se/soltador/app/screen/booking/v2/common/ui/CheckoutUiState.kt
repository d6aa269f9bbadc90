/*
 * Describes what a checkout screen's state holds: an optional message and a CheckoutError.
 */
package se.soltador.app.screen.booking.v2.common.ui

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.v2.common.model.CheckoutError

interface CheckoutUiState : UiState {
    val message: String?
    val error: CheckoutError
}
