/*
 * Groups several screen actions behind one zero-argument function. The integer code given at
 * construction picks the behaviour, and the target is cast to the type that code expects, so a
 * mismatched target throws. Code 0 reads the parcelable "model" from the fragment arguments, and
 * code 1 leaves the screen through the parent back stack. Code 2 defers code 1 until the fragment
 * is resumed, and any other code reloads the view model's data.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.fragment.app.FragmentManager
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat

class ConfirmSelectedServicesAction(
    private val type: Int,
    private val target: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (type) {
        0 -> {
            val fragment = target as ConfirmSelectedServicesFragment
            fragment.requireArguments().getParcelableCompat("model", ConfirmSelectedServicesModel::class.java)
        }
        1 -> {
            val fragment = target as ConfirmSelectedServicesFragment
            // A null model counts as not skipping, since only an exact true passes.
            val skip = fragment.model?.skipScreenWhenComingBack == true
            if (skip) {
                // Popping inclusive at the second-from-top index removes two screens at once: with
                // 5 entries the index is 3, so entries 3 and 4 go and 3 remain.
                val entryIndex = fragment.parentFragmentManager.backStackEntryCount - 2
                // With fewer than 2 entries, nothing is popped at all.
                if (entryIndex >= 0) {
                    val entry = fragment.parentFragmentManager.getBackStackEntryAt(entryIndex)
                    fragment.parentFragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            } else {
                fragment.parentFragmentManager.popBackStack()
            }
            Unit
        }
        2 -> {
            val fragment = target as ConfirmSelectedServicesFragment
            fragment.launchWhenLifecycleResumed {
                ConfirmSelectedServicesAction(1, fragment).invoke()
            }
            Unit
        }
        else -> {
            val viewModel = target as ConfirmSelectedServicesViewModel
            viewModel.loadData()
            Unit
        }
    }
}
