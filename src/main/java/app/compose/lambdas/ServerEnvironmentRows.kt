package app.compose.lambdas

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import se.soltador.app.screen.developer.server.DeveloperSettingsServerSettingsUiState
import se.soltador.app.screen.developer.server.DeveloperSettingsServerSettingsViewModel
import se.soltador.app.screen.developer.server.SelectEnvironmentAction
import se.soltador.app.screen.developer.shared.RadioButtonRow
import se.soltador.design.theme.BokaTheme

/**
 * The server settings' environment rows: one radio row each with its name over its URL; the row
 * whose type is the selected environment is checked, and a click selects that environment.
 */
@Composable
fun ServerEnvironmentRows(
    uiState: DeveloperSettingsServerSettingsUiState,
    viewModel: DeveloperSettingsServerSettingsViewModel,
) {
    uiState.environments.forEach { environment ->
        RadioButtonRow(
            content = {
                Column {
                    Text(text = environment.name, style = BokaTheme.typography.body.medium)
                    Text(
                        text = environment.url,
                        style = BokaTheme.typography.body.small,
                        color = BokaTheme.colors.text.secondary,
                    )
                }
            },
            selected = uiState.selectedEnvironment == environment.type,
            onClick = { SelectEnvironmentAction(viewModel, environment).invoke() },
        )
    }
}
