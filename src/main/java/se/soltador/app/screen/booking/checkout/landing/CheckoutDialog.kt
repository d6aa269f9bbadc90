/*
 * Models the dialogs of the checkout landing screen as a closed set, each case carrying its own
 * data.
 */
package se.soltador.app.screen.booking.checkout.landing

sealed interface CheckoutDialog {
  data class EmployeeTerms(val terms: String) : CheckoutDialog
  data class PaymentMethods(val isOnlyAbleToPayOnline: Boolean) : CheckoutDialog
}
