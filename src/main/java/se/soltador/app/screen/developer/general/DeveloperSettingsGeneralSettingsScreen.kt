/*
 * Shows the developer screen for picking the app language and color scheme, with a footer button
 * that commits the picks through the view model. The button is enabled only while the UI state
 * reports pending changes. After applyChanges sets hasAppliedChanges, a one-shot effect applies
 * the chosen language and scheme and then clears the flag, so each commit is applied once.
 */
package se.soltador.app.screen.developer.general

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.applyLanguageAndColorScheme
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffoldWithFooter

@Composable
fun DeveloperSettingsGeneralSettingsScreen(
    navigateBack: () -> Unit,
    model: DeveloperSettingsGeneralSettingsViewModel = viewModel(),
) {
    // This reads the view model's Compose MutableState, so every new state value recomposes this
    // screen.
    val uiState = model.uiState

    ScrollScaffoldWithFooter(
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.contentPadding),
        topBar = {
            AppHeaderWithNavigation(
                stringResource(R.string.dev_menu_general_title),
                ToolbarNavigationType.BACK,
                navigateBack,
            )
        },
        footer = {
            OutlinedButton(
                text = stringResource(R.string.dev_apply_changes),
                size = ButtonSize.LARGE,
                onClick = model::applyChanges,
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.hasPendingChanges,
            )
        },
    ) {
        GeneralSettingsScaffoldContent(
            uiState = uiState,
            viewModel = model,
        )
    }

    if (uiState.hasAppliedChanges) {
        // Keyed on Unit, the effect starts only when this block enters composition, which happens
        // when hasAppliedChanges turns true.
        LaunchedEffect(Unit) {
            applyLanguageAndColorScheme(
                language = uiState.selectedLanguage,
                colorScheme = uiState.selectedColorScheme,
            )
            // Clearing the flag takes the effect out of composition. Without this, a later commit
            // would not start the effect again, because a Unit-keyed effect that is still in
            // composition does not relaunch.
            model.uiStateHolder.value = model.uiState.copy(
                hasAppliedChanges = false,
            )
        }
    }
}
