package se.soltador.app.screen.developer.general

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.shared.DebugSection

/**
 * The two sections differ only by title and the sectionIndex passed to GeneralSettingsContent, so
 * keep each index paired with its title.
 */
@Composable
fun ColumnScope.GeneralSettingsScaffoldContent(
    uiState: DeveloperSettingsGeneralSettingsUiState,
    viewModel: DeveloperSettingsGeneralSettingsViewModel
) {

    DebugSection(title = stringResource(R.string.dev_general_app_language)) {
        GeneralSettingsContent(uiState = uiState, viewModel = viewModel, sectionIndex = 1)
    }
    DebugSection(title = stringResource(R.string.dev_general_app_color_scheme)) {
        GeneralSettingsContent(uiState = uiState, viewModel = viewModel, sectionIndex = 2)
    }
}
