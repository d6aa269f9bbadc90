/*
 * Error states for the payment method overview; only NonBlocking carries a message.
 */
package se.soltador.app.screen.cards.v2.paymentmethodoverview

import se.soltador.app.prod.R

sealed class PaymentMethodError {
    data object None : PaymentMethodError()
    data object Blocking : PaymentMethodError()
    /**
     * text holds a string resource id.
     */
    data class NonBlocking(val text: Int = R.string.generic_error_message) : PaymentMethodError()
}
