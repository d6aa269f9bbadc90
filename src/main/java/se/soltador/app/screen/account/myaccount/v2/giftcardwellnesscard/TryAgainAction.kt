/*
 * Retries loading by marking the state LOADING at once and then running the retry coroutine in the
 * view model's scope, without checking whether a load is already running.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.util.LoadingState

internal class TryAgainAction(private val viewModel: GiftCardWellnessCardViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.uiState = viewModel.uiState.copy(loadingState = LoadingState.LOADING)
        viewModel.viewModelScope.launch {
            tryAgainCoroutine(viewModel)
        }
    }
}
