/*
 * Flips the login requirement in the UI state and marks it loading before the change is stored,
 * then calls onRequireLoginToggle with the new value in a coroutine.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

internal class RequireLoginToggleAction(
    private val model: MyAccountSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        val needsLogin = !model.getUiState().hasEnabledLoginRequirement
        model.setUiState(
            model.getUiState().copy(
                hasEnabledLoginRequirement = needsLogin,
                loadingState = LoadingState.LOADING
            )
        )
        // launch returns at once, so the flipped flag shows before onRequireLoginToggle finishes.
        model.viewModelScope.launch {
            model.onRequireLoginToggle(needsLogin)
        }
    }
}
