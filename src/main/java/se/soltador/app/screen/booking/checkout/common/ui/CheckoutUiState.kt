package se.soltador.app.screen.booking.checkout.common.ui

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions

/**
 * State shared by checkout screens; checkoutError is non-null, while sectionToScrollTo and
 * selectedPaymentOption may be absent.
 */
interface CheckoutUiState : UiState {
	val paymentOptions: PaymentOptions
	val selectedPaymentOption: DisplayablePaymentOption?
	val isMissingPaymentOption: Boolean
	val sectionToScrollTo: String?
	val showHiddenPaymentOptions: Boolean
	val checkoutError: CheckoutError
}
