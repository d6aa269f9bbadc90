/*
 * Starts a bundle pull-to-refresh in the view model's scope, unless the screen is already loading.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.util.LoadingState

private class PullToRefreshAction(
    private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // Skipping while isLoading is true stops repeated pulls from starting refreshes that
        // overlap.
        if (viewModel.uiState.isLoading.not()) {
            viewModel.uiState = viewModel.uiState.copy(loadingState = LoadingState.PULL_TO_REFRESH)
            viewModel.viewModelScope.launch {
                viewModel.pullToRefreshBundle()
            }
        }
    }
}
