/*
 * Marks the book-time action as loading, then starts booking with the bundle in a coroutine on the
 * view model's scope.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.screen.account.myaccount.v2.bundles.model.BundleUserAction

private class BookWithBundleAction(
    private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.uiState = viewModel.uiState.copy(
            userActionLoadingState = BundleUserAction.BOOK_TIME
        )
        // Buy-bundle shares bookingJob, so this cancels any purchase or booking still running and
        // keeps one request at a time.
        viewModel.bookingJob?.cancel()
        viewModel.bookingJob = viewModel.viewModelScope.launch {
            viewModel.performBookWithBundle()
        }
    }
}
