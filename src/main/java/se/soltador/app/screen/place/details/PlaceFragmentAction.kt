/*
 * Groups the place screen's no-argument actions into one function class, with caseIndex choosing
 * the branch. Cases 0 to 3 each pass launchWhenLifecycleResumed a block that runs case 6, 8, 7 or
 * 5 of a new instance. Case 4 reads the screen's arguments, and the other cases navigate or open
 * app settings directly.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.app.screen.booking.selectservice.SelectServiceScreenStarter
import se.soltador.app.utils.PermissionUtils

class PlaceFragmentAction(
    private val fragment: PlaceFragment,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> fragment.launchWhenLifecycleResumed { PlaceFragmentAction(fragment, 6)() }
            1 -> fragment.launchWhenLifecycleResumed { PlaceFragmentAction(fragment, 8)() }
            2 -> fragment.launchWhenLifecycleResumed { PlaceFragmentAction(fragment, 7)() }
            3 -> fragment.launchWhenLifecycleResumed { PlaceFragmentAction(fragment, 5)() }
            4 -> {
                val bundle = fragment.requireArguments()
                // Throws if the fragment has no arguments or the "model" entry is missing. This is
                // the only branch that returns a value other than Unit.
                return bundle.getParcelableCompat("model", PlaceArgs::class.java)!!
            }
            5 -> fragment.parentFragmentManager.popBackStack()
            6 -> SelectServiceScreenStarter.start(fragment.parentFragmentManager)
            7 -> PermissionUtils.openAppSettings(fragment.requireContext())
            else -> CheckoutScreenStarter.start(fragment.parentFragmentManager)
        }
        return Unit
    }
}
