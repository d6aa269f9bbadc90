package se.soltador.app.screen.booking.checkout

import android.net.Uri
import androidx.activity.compose.c_2
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer

/**
 * kind fixes the expected type of p1: Boolean, GiftCardWellnessCardType, String,
 * MyBookingsModel.NavigateToBookingDetailsFromCheckout, Uri, GoogleActionInitializer, or String.
 * The cast happens while invoke runs, before anything is scheduled. A null or wrongly typed p1
 * therefore throws at once.
 */
class CheckoutFragmentCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.launchWhenLifecycleResumed(
                    c_2(p1 as Boolean, fragment, 6)
                )
            }

            1 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentPayloadAction(3, fragment, p1 as GiftCardWellnessCardType)
                )
            }

            2 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentTextAction(fragment, p1 as String, 2)
                )
            }

            3 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentPayloadAction(
                        2,
                        fragment,
                        p1 as MyBookingsModel.NavigateToBookingDetailsFromCheckout
                    )
                )
            }

            4 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentPayloadAction(1, fragment, p1 as Uri)
                )
            }

            5 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentPayloadAction(0, fragment, p1 as GoogleActionInitializer)
                )
            }

            6 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentTextAction(fragment, p1 as String, 0)
                )
            }

            else -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutFragmentTextAction(fragment, p1 as String, 1)
                )
            }
        }
    }
}
