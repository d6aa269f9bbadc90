/*
 * Handles values emitted by the pick-time screen, chosen by kind. Kind 0 shows p1 as snackbar
 * text. Kind 1 and any other kind pass p1, as a WaitlistApplyModel or a ChangeEmployeeModel, to a
 * PickTimeClickAction that launchWhenLifecycleResumed runs.
 */
package se.soltador.app.screen.booking.timepicker

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.design.mp.components.SnackbarData

class PickTimeFragmentCallback(
    private val fragment: PickTimeFragment,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        // The calls go through the ComposeFragment type. p1 must have the type its kind expects,
        // or the cast throws.
        val self: ComposeFragment = fragment
        when (kind) {
            0 -> self.snackbarController().showSnackbar(SnackbarData(p1 as String))
            1 -> self.launchWhenLifecycleResumed(PickTimeClickAction(2, self, p1 as WaitlistApplyModel))
            else -> self.launchWhenLifecycleResumed(PickTimeClickAction(3, self, p1 as ChangeEmployeeModel))
        }
    }
}
