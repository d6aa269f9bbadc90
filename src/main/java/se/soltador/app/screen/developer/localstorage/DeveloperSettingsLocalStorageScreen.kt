/*
 * Shows the local storage debug page: a scrolling scaffold with a back-navigating header, whose
 * body is filled by LocalStorageScaffoldContent with the shared view model.
 */
package se.soltador.app.screen.developer.localstorage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.DeveloperSettingsViewModel
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

/**
 * The default viewModel() call gets or creates the DeveloperSettingsViewModel from the current
 * ViewModelStoreOwner, so recompositions reuse one instance.
 */
@Composable
fun DeveloperSettingsLocalStorageScreen(
    model: DeveloperSettingsViewModel = viewModel(),
    navigateBack: () -> Unit
) {
    // Vertical padding and the gap between sections both use contentPadding. Horizontal padding is
    // left to each section.
    ScrollScaffold(
        topBar = {
            AppHeaderWithNavigation(
                stringResource(R.string.dev_menu_local_storage_title),
                ToolbarNavigationType.BACK,
                navigateBack
            )
        },
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentPadding)
    ) {
        // This call only compiles inside the scaffold's ColumnScope body, because the content is a
        // ColumnScope extension.
        LocalStorageScaffoldContent(viewModel = model)
    }
}
