/*
 * Common contract for checkout inputs: each exposes its checkout info type.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType

sealed interface CheckoutInputData {
    val checkoutInfoType: CheckoutInfoType
}
