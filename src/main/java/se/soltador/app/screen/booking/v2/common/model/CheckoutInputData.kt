/*
 * Checkout payload contract: every variant exposes its CheckoutInfoType and a checkout id.
 */
package se.soltador.app.screen.booking.v2.common.model

import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutInfoType

sealed interface CheckoutInputData {
    val checkoutInfoType: CheckoutInfoType
    val checkoutId: String
}
