/*
 * Maps one integer kind to a no-argument action on a SearchFragment, so a caller can hold fragment
 * behaviour as a plain function. invoke picks the branch on every call and returns Unit except for
 * kind 0.
 */
package se.soltador.app.feature.search.serp

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.utils.PermissionUtils

/**
 * Action chosen by kind: 0 returns the screen args, 1 and 2 pop the parent fragment manager,
 * 3 and any other kind open the app settings.
 */
class SearchFragmentAction(
    val fragment: SearchFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Throws if the fragment has no arguments bundle, or if the bundle lacks a
            // SearchScreenArgs under "args".
            0 -> requireNotNull(
                fragment.requireArguments().getParcelableCompat("args", SearchScreenArgs::class.java),
            )
            1 -> {
                // Unlike kind 2, the pop goes through launchWhenLifecycleResumed instead of
                // running at once.
                fragment
                    .launchWhenLifecycleResumed { fragment.parentFragmentManager.popBackStack() }
                Unit
            }
            2 -> {
                fragment.parentFragmentManager.popBackStack()
                Unit
            }
            3 -> {
                PermissionUtils.openAppSettings(fragment.requireContext())
                Unit
            }
            else -> {
                fragment
                    .launchWhenLifecycleResumed { PermissionUtils.openAppSettings(fragment.requireContext()) }
                Unit
            }
        }
}
