/*
 * Callback for the add-card action. Each call first clears both error fields and sets the loading
 * state, then starts addCard in the view model's coroutine scope.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

internal class AddCardAndShowLoading(
    private val viewModel: AddGiftCardViewModel
) : () -> Unit {

    override fun invoke() {
        addCardAndShowLoading()
    }

    private fun addCardAndShowLoading() {
        viewModel.uiState = viewModel.uiState.copy(
            fieldError = null,
            generalError = null,
            loadingState = LoadingState.LOADING
        )
        // viewModelScope is cancelled when the view model is cleared, and addCard is cancelled
        // with it.
        viewModel.viewModelScope.launch {
            addCard(viewModel)
        }
    }
}
