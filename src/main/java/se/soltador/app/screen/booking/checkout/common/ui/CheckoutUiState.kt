package se.soltador.app.screen.booking.checkout.common.ui

import se.soltador.app.common.core.UiState
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions

/**
 * State shared by checkout screens; error is non-null, while errorMessage and
 * selectedPaymentOption may be absent.
 */
interface CheckoutUiState : UiState {
	val paymentOptions: PaymentOptions
	val isLoading: Boolean
	val isProcessing: Boolean
	val selectedPaymentOption: DisplayablePaymentOption?
	override val errorMessage: String?
	val error: CheckoutError
}
