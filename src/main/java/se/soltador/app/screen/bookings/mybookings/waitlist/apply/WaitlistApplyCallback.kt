/*
 * Runs one of several fragment actions chosen by an integer selector, so a single Function0 class
 * can serve as several callbacks. Selector 0 reads the WaitlistApplyModel from the fragment
 * arguments and returns it. Selector 1 hands a selector-3 instance to launchWhenLifecycleResumed.
 * Selector 2 opens My Bookings with NavigateToWaitlist. Any other value publishes a result under
 * WaitlistApplyRequestKey and then calls U on the parent fragment manager. Only selector 0 returns
 * something other than Unit.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.core.os.bundleOf
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.bookings.mybookings.MyBookingsModel
import se.soltador.app.screen.bookings.mybookings.MyBookingsScreenStarter

class WaitlistApplyCallback(
    private val fragment: WaitlistApplyFragment,
    private val selector: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (selector) {
            // The cast fails if the argument is missing or holds another type.
            0 -> return fragment.requireArguments().getParcelableCompat(
                "argWaitlistApplyModel",
                WaitlistApplyModel::class.java
            ) as WaitlistApplyModel
            1 -> {
                fragment.launchWhenLifecycleResumed(
                    WaitlistApplyCallback(
                        fragment = fragment,
                        selector = 3
                    )
                )
            }
            2 -> {
                MyBookingsScreenStarter.showMyBookings(
                    fragmentManager = fragment.parentFragmentManager,
                    sourceView = fragment.mainViewModel(),
                    model = MyBookingsModel.NavigateToWaitlist
                )
            }
            else -> {
                with(fragment) {
                    // The result always carries true, with the slot id read through a fresh
                    // selector-0 instance; a null model item puts null under
                    // WaitlistApplyResultSlotIdKey.
                    parentFragmentManager.setFragmentResult(
                        requestKey = "WaitlistApplyRequestKey",
                        result = bundleOf(
                            "WaitlistApplyResultKey" to true,
                            "WaitlistApplyResultSlotIdKey" to
                                (WaitlistApplyCallback(
                                    fragment = fragment,
                                    selector = 0
                                ).invoke() as WaitlistApplyModel).item?.slotId
                        )
                    )
                    parentFragmentManager.U()
                }
            }
        }
        return Unit
    }
}
