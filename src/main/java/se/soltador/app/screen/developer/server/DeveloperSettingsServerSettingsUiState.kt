/*
 * An immutable snapshot held in the view model's mutable state. Updates replace it through copy.
 */
package se.soltador.app.screen.developer.server

import se.soltador.app.common.model.AppServerEnvironment

data class DeveloperSettingsServerSettingsUiState(
    val selectedEnvironment: AppServerEnvironment,
    val environments: List<DisplayableEnvironment>,
    val hasChangesToApply: Boolean,
    val isApplyingChanges: Boolean
)
