/*
 * Three-state checkout error: None for no error, NonBlocking carrying a CheckoutErrorTypes detail
 * that defaults to GenericError, and Blocking with no payload.
 */
package se.soltador.app.screen.booking.v2.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class CheckoutError {
    @StabilityInferred(parameters = 0)
    data object None : CheckoutError()

    @StabilityInferred(parameters = 0)
    data class NonBlocking(val type: CheckoutErrorTypes = CheckoutErrorTypes.GenericError()): CheckoutError()

    @StabilityInferred(parameters = 0)
    data object Blocking : CheckoutError()
}
