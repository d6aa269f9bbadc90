/*
 * Marks the buy-bundle action as loading, then runs the purchase in a coroutine on the view
 * model's scope.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.screen.account.myaccount.v2.bundles.model.BundleUserAction

private class BuyBundleAction(
    private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState = viewModel.uiState.copy(
            userActionLoadingState = BundleUserAction.BUY_BUNDLE
        )
        // This shares bookingJob with book-time, so starting a purchase cancels any booking job
        // still running.
        viewModel.bookingJob?.cancel()
        viewModel.bookingJob = viewModel.viewModelScope.launch {
            viewModel.performBuyBundle()
        }
    }
}
