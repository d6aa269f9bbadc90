/*
 * Builds the server settings page: a back-navigating header, the environment content, and a footer
 * apply button. The button is enabled only while hasChangesToApply is true, and it shows loading
 * while isApplyingChanges is true.
 */
package se.soltador.app.screen.developer.server

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffoldWithFooter

@Composable
fun DeveloperSettingsServerSettingsScreen(
    navigateBack: () -> Unit,
    model: DeveloperSettingsServerSettingsViewModel = viewModel()
) {
    // Reading .value during composition subscribes this screen, so any replacement of the state
    // object recomposes it.
    val uiState = model.uiState.value

    // Clicking apply sets isApplyingChanges and later ends the process, so the button stays
    // loading until the app exits.
    ScrollScaffoldWithFooter(
        topBar = {
            AppHeaderWithNavigation(
                stringResource(R.string.dev_menu_server_settings_title),
                ToolbarNavigationType.BACK,
                navigateBack
            )
        },
        footer = {
            OutlinedButton(
                text = stringResource(R.string.dev_apply_changes),
                size = ButtonSize.LARGE,
                onClick = { model.applyChanges() },
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.hasChangesToApply,
                loading = uiState.isApplyingChanges
            )
        },
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.contentPadding)
    ) {
        // The same state snapshot feeds both the footer and the content, so they agree within one
        // composition.
        ServerSettingsScaffoldContent(uiState = uiState, viewModel = model)
    }
}
