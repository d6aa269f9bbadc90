/*
 * Holds the chosen language and color scheme, the options to pick from, and flags for pending and
 * applied changes.
 */
package se.soltador.app.screen.developer.general

import se.soltador.app.common.model.AppColorScheme
import se.soltador.app.common.model.AppLanguage

data class DeveloperSettingsGeneralSettingsUiState(
    val selectedLanguage: AppLanguage,
    val selectedColorScheme: AppColorScheme,
    val languages: List<AppLanguage>,
    val colorSchemes: List<AppColorScheme>,
    val hasLanguageChangesToApply: Boolean,
    val hasColorSchemeChangesToApply: Boolean,
    val hasAppliedChanges: Boolean,
) {
    /**
     * Computed once per instance, so each copy() recomputes it from the copied flags.
     */
    val hasPendingChanges: Boolean =
        hasLanguageChangesToApply || hasColorSchemeChangesToApply
}
