/*
 * Names the three kinds of checkout confirmation, each with its analytics screen name and title
 * resource. PAYMENT and BUNDLE share one title resource, while all three screen names differ.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import androidx.annotation.StringRes
import se.soltador.app.prod.R

enum class CheckoutInfoType(
    val confirmationScreenName: String,
    @StringRes val confirmationTitle: Int
) {
    BOOKING(
        confirmationScreenName = "checkout_booking_confirmation",
        confirmationTitle = R.string.booking_completed
    ),
    PAYMENT(
        confirmationScreenName = "checkout_booking_update_payment_method_confirmation",
        confirmationTitle = R.string.checkout_completed_activate_payment_title,
    ),
    BUNDLE(
        confirmationScreenName = "checkout_bundle_confirmation",
        confirmationTitle = R.string.checkout_completed_activate_payment_title,
    ),
}
