package se.soltador.app.screen.developer.server

import app.compose.lambdas.ServerEnvironmentRows
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.shared.DebugSection

/**
 * Declared on ColumnScope, so it can only be placed inside a Column. It puts
 * the environment rows under a titled DebugSection.
 */
@Composable
internal fun ColumnScope.ServerSettingsScaffoldContent(
    uiState: DeveloperSettingsServerSettingsUiState,
    viewModel: DeveloperSettingsServerSettingsViewModel
) {
    DebugSection(
        title = stringResource(R.string.dev_menu_server_environment),
        content = {
            ServerEnvironmentRows(uiState, viewModel)
        }
    )
}
