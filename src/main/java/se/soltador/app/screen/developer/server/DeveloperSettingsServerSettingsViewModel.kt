/*
 * Holds server settings state. It reads the saved environment once at construction and seeds
 * uiState with it, a fixed list of three environments, and no pending or running change.
 * ApplyNetworkSettingsAction reads preferenceManager and uiState from here directly.
 */
package se.soltador.app.screen.developer.server

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.manager.preference.PreferenceManager

class DeveloperSettingsServerSettingsViewModel : ViewModel() {

    /**
     * Property initializers run top to bottom, so this must stay above savedEnvironment, which
     * uses it.
     */
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()

    /**
     * This is read only once and never refreshed during the view model's life.
     */
    val savedEnvironment = preferenceManager.getServerEnvironment()

    /**
     * Both flags start false, so the apply button starts disabled and not loading.
     */
    val uiState = mutableStateOf(
        DeveloperSettingsServerSettingsUiState(
            selectedEnvironment = savedEnvironment,
            environments = listOf(
                DisplayableEnvironment(
                    name = "Development",
                    url = "https://dev.app.example",
                    type = AppServerEnvironment.DEVELOPMENT
                ),
                DisplayableEnvironment(
                    name = "Production",
                    url = "https://www.app.example",
                    type = AppServerEnvironment.PRODUCTION
                ),
                DisplayableEnvironment(
                    name = "Staging (production data)",
                    url = "https://test.app.example",
                    type = AppServerEnvironment.TEST
                )
            ),
            hasChangesToApply = false,
            isApplyingChanges = false
        )
    )

    /**
     * Stores the selected environment, clears the tokens and restarts the process.
     */
    fun applyChanges() = ApplyNetworkSettingsAction(this).invoke()
}
