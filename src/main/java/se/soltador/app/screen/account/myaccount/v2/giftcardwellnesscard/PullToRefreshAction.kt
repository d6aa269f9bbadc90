/*
 * Starts a pull-to-refresh reload in the view model's scope, ignoring the request while a load is
 * already running.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.util.LoadingState

internal class PullToRefreshAction(private val viewModel: GiftCardWellnessCardViewModel) : () -> Unit {
    override operator fun invoke() {
        if (!viewModel.uiState.isLoading) {
            // The loading state is set before launching, so it is visible as soon as invoke
            // returns.
            viewModel.uiState = viewModel.uiState.copy(
                loadingState = LoadingState.PULL_TO_REFRESH,
            )
            viewModel.viewModelScope.launch {
                pullToRefreshCoroutine(viewModel)
            }
        }
    }
}
