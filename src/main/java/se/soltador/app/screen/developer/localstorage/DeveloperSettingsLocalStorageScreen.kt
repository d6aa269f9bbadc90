package se.soltador.app.screen.developer.localstorage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.screen.developer.DeveloperSettingsViewModel
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

/**
 * The view model is scoped to the current ViewModelStoreOwner. The header and the body share that
 * instance.
 */
@Composable
fun DeveloperSettingsLocalStorageScreen(
    model: DeveloperSettingsViewModel = viewModel(),
    navigateBack: () -> Unit
) {
    // The header uses sectionIndex 5, which is outside the 0 to 4 range the body sections use, so
    // the indices stay distinct.
    ScrollScaffold(
        header = { LocalStorageContent(sectionIndex = 5, navigateBack = navigateBack) },
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(space = BokaTheme.spacing.contentSpacing)
    ) {
        LocalStorageScaffoldContent(viewModel = model)
    }
}
