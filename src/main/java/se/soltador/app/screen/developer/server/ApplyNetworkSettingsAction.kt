/*
 * Sets isApplyingChanges so the apply button shows loading. Then, in viewModelScope, it saves the
 * selected environment, clears OAuth tokens, waits one second and kills its own process.
 */
package se.soltador.app.screen.developer.server

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ApplyNetworkSettingsAction(
    private val viewModel: DeveloperSettingsServerSettingsViewModel
) : () -> Unit {

    private fun applyNetworkSettings() {
        // This is set before launching, so the loading state shows at once.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isApplyingChanges = true
        )

        viewModel.viewModelScope.launch {
            viewModel.preferenceManager.setServerEnvironment(
                viewModel.uiState.value.selectedEnvironment
            )
            // clear tokens
            viewModel.preferenceManager.setOAuthTokens(
                tokens = null
            )

            delay(timeMillis = 1000)

            // Nothing runs after this. A view model created after restart reads the saved
            // environment again.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun invoke() {
        applyNetworkSettings()
    }
}
