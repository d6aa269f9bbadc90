/*
 * Three-way checkout error state: none, blocking, or non-blocking with a type defaulting to a
 * generic error.
 */
package se.soltador.app.screen.booking.checkout.common.model

sealed class CheckoutError {
    data class NonBlocking(
        val type: CheckoutErrorTypes = CheckoutErrorTypes.GenericError()
    ) : CheckoutError()

    data object Blocking : CheckoutError()
    data object None : CheckoutError()
}
