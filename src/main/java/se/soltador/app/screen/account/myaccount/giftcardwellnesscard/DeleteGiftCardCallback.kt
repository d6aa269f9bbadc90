/*
 * Deletes the gift card named by cardToRemove, showing the pull-to-refresh indicator before the
 * deletion coroutine starts.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

private class DeleteGiftCardCallback(
    val viewModel: GiftCardWellnessCardViewModel,
    val uiState: GiftCardWellnessCardUiState
) : () -> Unit {
    override fun invoke() {
        // Taken from the uiState captured at construction, not from viewModel.state at the moment
        // of invocation.
        val code = uiState.cardToRemove
        viewModel.setState(
            viewModel.state.copy(loadingState = LoadingState.PULL_TO_REFRESH)
        )
        viewModel.viewModelScope.launch {
            viewModel.deleteGiftCard(code)
        }
    }
}
