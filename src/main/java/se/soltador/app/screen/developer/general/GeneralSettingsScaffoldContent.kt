/*
 * Renders two radio-button sections inside the caller's column, one for app language and one for
 * color scheme. Each row's checked mark is read from the uiState parameter, while a click builds
 * its new state from viewModel.uiState and writes it to viewModel.uiStateHolder. The pending flag
 * for that section is computed against the view model's stored choice.
 */
package se.soltador.app.screen.developer.general

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.developer.shared.DebugSection
import se.soltador.app.screen.developer.shared.RadioButtonRow

/**
 * The two sections differ only by title and the list they offer, so keep each list paired with
 * its title. A pick is pending until applied: the flag compares it with the stored choice.
 */
@Composable
fun ColumnScope.GeneralSettingsScaffoldContent(
    uiState: DeveloperSettingsGeneralSettingsUiState,
    viewModel: DeveloperSettingsGeneralSettingsViewModel
) {

    // Picking the stored language sets hasLanguageChangesToApply back to false, so moving away and
    // back leaves nothing pending. The color-scheme flag is kept as it was by copy.
    DebugSection(title = stringResource(R.string.dev_general_app_language), content = {
        uiState.languages.forEach { language ->
            RadioButtonRow(
                content = { Text(stringResource(language.displayNameRes)) },
                selected = uiState.selectedLanguage == language,
                onClick = {
                    viewModel.uiStateHolder.value = viewModel.uiState.copy(
                        selectedLanguage = language,
                        hasLanguageChangesToApply = language != viewModel.selectedLanguage,
                    )
                }
            )
        }
    })
    // This mirrors the language section, but only hasColorSchemeChangesToApply is recomputed. A
    // pending language change stays as it was.
    DebugSection(title = stringResource(R.string.dev_general_app_color_scheme), content = {
        uiState.colorSchemes.forEach { scheme ->
            RadioButtonRow(
                content = { Text(stringResource(scheme.title)) },
                selected = uiState.selectedColorScheme == scheme,
                onClick = {
                    viewModel.uiStateHolder.value = viewModel.uiState.copy(
                        selectedColorScheme = scheme,
                        hasColorSchemeChangesToApply = scheme != viewModel.selectedColorScheme,
                    )
                }
            )
        }
    })
}
