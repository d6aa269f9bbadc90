/*
 * Turns a click on the time picker into one of five actions chosen by an integer code. Codes 0, 1
 * and any unlisted code pass the model to a callback held in the target, while 2 and 3 open
 * another screen through the picker fragment's parent fragment manager. Each branch casts both the
 * target and the model, so a pair that does not match the code fails with ClassCastException when
 * the action is invoked.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.core.os.bundleOf
import se.soltador.app.screen.booking.pitcktime.WaitlistBottomSheetOptions
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeScreenStarter
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyFragment
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel

/**
 * Click callback of the time picker screen; [argType] selects the action,
 * [argTarget] is either a callback or the [PickTimeFragment], [argModel] is the clicked item.
 */
@Suppress("UNCHECKED_CAST")
class PickTimeClickAction(
    val argType: Int,
    val argTarget: Any,
    val argModel: Any,
) : Function0<Unit> {

    override operator fun invoke() {
        when (argType) {
            0 -> {
                (argTarget as (ChangeTimeData) -> Unit).invoke(argModel as ChangeTimeData)
            }
            1 -> {
                (argTarget as (AvailableCalendarSlot) -> Unit).invoke(argModel as AvailableCalendarSlot)
            }
            2 -> {
                val model = argModel as WaitlistApplyModel
                // The parent manager is the one the picker is attached to, so the new screen is
                // added at the picker's level rather than inside it.
                val fragmentManager = (argTarget as PickTimeFragment).parentFragmentManager
                val waitlistApplyFragment = WaitlistApplyFragment()
                    .apply {
                        // The model travels in the fragment arguments under this key, and bundleOf
                        // throws IllegalArgumentException if the model is not a type a Bundle can
                        // hold.
                        arguments =
                            bundleOf("argWaitlistApplyModel" to model)
                    }
                fragmentManager.replaceFragment(
                    waitlistApplyFragment,
                    "WaitlistApply",
                    ReplaceFragmentAnimation.TRANSLATE_LEFT,
                )
            }
            3 -> {
                val model = argModel as ChangeEmployeeModel
                val fragmentManager = (argTarget as PickTimeFragment).parentFragmentManager
                ChangeEmployeeScreenStarter.start(fragmentManager, model)
            }
            else -> {
                (argTarget as (WaitlistBottomSheetOptions) -> Unit).invoke(argModel as WaitlistBottomSheetOptions)
            }
        }
    }
}
