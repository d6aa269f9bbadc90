/*
 * Runs the developer settings navigation inside ProvideTheme for a DeveloperSettingsFragment, and
 * supplies a header whose back control calls the given callback.
 */
package se.soltador.app.screen.developer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.theme.ProvideTheme

@Composable
internal fun DeveloperSettingsFragment.DeveloperSettingsContentLambda() {
    ProvideTheme(false, false) {
        val fragmentManager = parentFragmentManager
        // Back from the top of that navigation pops the fragment's parent fragment manager, which
        // leaves developer settings; the lambda is remembered per manager.
        DeveloperSettingsNavigation(navigateBack = remember(fragmentManager) {
            { fragmentManager.popBackStack() }
        })
    }
}

@Composable
internal fun DeveloperSettingsHeader(onBack: () -> Unit) {
    AppHeaderWithNavigation(
        stringResource(R.string.dev_menu_title),
        ToolbarNavigationType.BACK,
        onBack,
    )
}
