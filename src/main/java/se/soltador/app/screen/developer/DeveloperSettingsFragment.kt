/*
 * Hosts the developer settings Compose navigation in a fragment; leaving the navigation's menu
 * pops this fragment from the parent fragment manager's back stack.
 */
package se.soltador.app.screen.developer

import androidx.compose.runtime.Composable
import se.soltador.app.screen.common.fragment.ComposeFragment

class DeveloperSettingsFragment : ComposeFragment() {
    override val content: @Composable () -> Unit = {
        DeveloperSettingsNavigation(
            navigateBack = { parentFragmentManager.popBackStack() }
        )
    }

    companion object {
        fun newInstance() = DeveloperSettingsFragment()
    }
}
