/*
 * Runs one callback class whose integer kind decides how an untyped argument is cast and which
 * deferred action is queued on the fragment. Every branch wraps the argument in an action object
 * and passes it to launchWhenLifecycleResumed, so invoke itself runs none of the actions. The cast
 * happens right away inside invoke, so a kind paired with an argument of the wrong type throws
 * before anything is queued.
 */
package se.soltador.app.screen.booking.checkout

import android.net.Uri
import androidx.activity.compose.DeferredActionCallback
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.GiftCardWellnessCardType
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer

/**
 * The caller must pair kind with the argument type its branch casts to. For example, kind 4 needs
 * a Uri and kind 0 needs a non-null Boolean.
 */
class CheckoutFragmentCallback(
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Only 0 to 6 are matched explicitly. Any other kind, including negative ones, falls to
        // the else branch, which treats p1 as a String.
        when (kind) {
            0 -> {
                fragment.launchWhenLifecycleResumed(
                    DeferredActionCallback(p1 as Boolean, fragment, 6)
                )
            }

            // Kinds 1, 3, 4 and 5 build a CheckoutActionLambda with modes 3, 2, 1 and 0 and queue
            // a bound reference to its invoke.
            1 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutActionLambda(3, fragment, p1 as GiftCardWellnessCardType)::invoke
                )
            }

            // Kinds 2 and 6 and the else branch all queue a CheckoutLinkAction with a String
            // argument. They differ only in its last number: 2, 0 and 1 respectively.
            2 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutLinkAction(fragment, p1 as String, 2)
                )
            }

            3 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutActionLambda(
                        2,
                        fragment,
                        p1 as MyBookingsModel.NavigateToBookingDetailsFromCheckout
                    )::invoke
                )
            }

            4 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutActionLambda(1, fragment, p1 as Uri)::invoke
                )
            }

            5 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutActionLambda(0, fragment, p1 as GoogleActionInitializer)::invoke
                )
            }

            6 -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutLinkAction(fragment, p1 as String, 0)
                )
            }

            else -> {
                fragment.launchWhenLifecycleResumed(
                    CheckoutLinkAction(fragment, p1 as String, 1)
                )
            }
        }
    }
}
