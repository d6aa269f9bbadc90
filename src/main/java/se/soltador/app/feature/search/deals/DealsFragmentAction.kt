package se.soltador.app.feature.search.deals

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.utils.PermissionUtils

/**
 * Fragment actions selected by [actionId]: 0 pops the back stack, 1 opens the app settings,
 * 2 runs action 1 and any other id runs action 0 through [launchWhenLifecycleResumed].
 */
internal class DealsFragmentAction(
    private val actionId: Int,
    private val fragment: DealsFragment,
) : () -> Unit {

    /**
     * Ids 2 and any other id wrap the matching direct action in a new instance and defer it
     * through [launchWhenLifecycleResumed].
     */
    override fun invoke() {
        when (actionId) {
            0 -> fragment.parentFragmentManager.popBackStack()
            // requireContext throws if the fragment is not attached to a context.
            1 -> PermissionUtils.openAppSettings(fragment.requireContext())
            2 -> fragment.launchWhenLifecycleResumed(
                DealsFragmentAction(
                    actionId = 1,
                    fragment = fragment,
                )
            )

            else -> fragment.launchWhenLifecycleResumed(
                DealsFragmentAction(
                    actionId = 0,
                    fragment = fragment,
                )
            )
        }
    }
}
