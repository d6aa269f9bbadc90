/*
 * Runs fragment-bound actions selected by kind. Kind 0 returns the PickTimeArgs parcelable stored
 * under "args". Kinds 1 to 3 open app settings, start checkout or pop the back stack. Kinds 4, 5
 * and any other kind wrap kinds 2, 1 and 3 in a new instance that runs through
 * launchWhenLifecycleResumed.
 */
package se.soltador.app.screen.booking.timepicker

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.screen.booking.checkout.CheckoutScreenStarter
import se.soltador.app.utils.PermissionUtils

class PickTimeFragmentAction(
    private val fragment: PickTimeFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // requireArguments throws if the fragment has no arguments, and !! throws if no parcelable
        // is stored under the key.
        0 -> fragment.requireArguments().getParcelableCompat("args", PickTimeArgs::class.java)!!
        1 -> {
            PermissionUtils.openAppSettings(fragment.requireContext())
            // Every branch except kind 0 returns Unit, which fits the Any return type.
            Unit
        }
        2 -> {
            CheckoutScreenStarter.start(fragment.parentFragmentManager)
            Unit
        }
        3 -> {
            fragment.parentFragmentManager.popBackStack()
            Unit
        }
        4 -> {
            fragment.launchWhenLifecycleResumed(PickTimeFragmentAction(fragment, 2))
            Unit
        }
        5 -> {
            fragment.launchWhenLifecycleResumed(PickTimeFragmentAction(fragment, 1))
            Unit
        }
        else -> {
            fragment.launchWhenLifecycleResumed(PickTimeFragmentAction(fragment, 3))
            Unit
        }
    }
}
