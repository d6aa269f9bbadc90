/*
 * Loads the stored language and color scheme from the preference manager, exposes them as Compose
 * state, and saves them when applyChanges runs. The starting UI state lists every AppLanguage and
 * AppColorScheme entry, and all three change flags start as false. applyChanges writes the
 * preferences in a coroutine, copies the committed picks into its own fields, and swaps in a state
 * with hasAppliedChanges set to true. The screen reacts to that flag and then resets it.
 */
package se.soltador.app.screen.developer.general

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage
import se.soltador.app.manager.preference.PreferenceManager

class DeveloperSettingsGeneralSettingsViewModel : ViewModel() {

    val preferenceManager: PreferenceManager
    var selectedLanguage: AppLanguage
    var selectedColorScheme: AppColorScheme
    /**
     * Public so the screen can reset hasAppliedChanges. Each write replaces the whole state
     * object.
     */
    val uiStateHolder: MutableState<DeveloperSettingsGeneralSettingsUiState>

    init {
        preferenceManager =
            DependencyProvider.providePreferenceManager()
        selectedLanguage = preferenceManager.getAppLanguage()
        selectedColorScheme = preferenceManager.getAppColorScheme()
        uiStateHolder = mutableStateOf(
            value = DeveloperSettingsGeneralSettingsUiState(
                selectedLanguage = selectedLanguage,
                selectedColorScheme = selectedColorScheme,
                languages = AppLanguage.entries,
                colorSchemes = AppColorScheme.entries,
                hasLanguageChangesToApply = false,
                hasColorSchemeChangesToApply = false,
                hasAppliedChanges = false,
            ),
        )
    }

    val uiState: DeveloperSettingsGeneralSettingsUiState get() = uiStateHolder.value

    fun applyChanges() {
        // The writes are launched and not awaited, so the state update below does not wait for
        // them to finish.
        viewModelScope.launch {
            preferenceManager.setAppLanguage(uiState.selectedLanguage)
            preferenceManager.setAppColorScheme(uiState.selectedColorScheme)
        }
        selectedLanguage = uiState.selectedLanguage
        selectedColorScheme = uiState.selectedColorScheme

        // For example, pending flags of (true, false) become (false, false), which turns
        // hasPendingChanges false and disables the apply button.
        val newUiState = uiState.copy(
            hasLanguageChangesToApply = false,
            hasColorSchemeChangesToApply = false,
            hasAppliedChanges = true,
        )
        uiStateHolder.value = newUiState
    }
}
