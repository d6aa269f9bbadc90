/*
 * Enum that gives each checkout kind a confirmation title resource, a v2 title resource and a
 * screen name string, each read through a getter.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import se.soltador.app.prod.R

enum class CheckoutInfoType(
    private val confirmationTitle: Int,
    private val v2ConfirmationTitle: Int,
    private val confirmationScreenName: String,
) {
    BOOKING(
        confirmationTitle = R.string.booking_completed,
        v2ConfirmationTitle = R.string.checkout_completed_title_booking,
        confirmationScreenName = "checkout_booking_confirmation",
    ),
    PAYMENT(
        confirmationTitle = R.string.checkout_completed_activate_payment_title,
        v2ConfirmationTitle = R.string.checkout_completed_title_payment,
        confirmationScreenName = "checkout_booking_update_payment_method_confirmation",
    ),
    /**
     * BUNDLE reuses PAYMENT's confirmationTitle, so the two differ only in their v2 title and
     * screen name.
     */
    BUNDLE(
        confirmationTitle = R.string.checkout_completed_activate_payment_title,
        v2ConfirmationTitle = R.string.checkout_completed_title_bundle,
        confirmationScreenName = "checkout_bundle_confirmation",
    ),
    ;

    fun getConfirmationScreenName(): String = confirmationScreenName

    /**
     * The column confirmation layout reads this through stringResource to set its header title.
     */
    fun getConfirmationTitle(): Int = confirmationTitle

    fun getV2ConfirmationTitle(): Int = v2ConfirmationTitle
}
