/*
 * Retries loading the checkout summary, passing whether it was never fetched, and stores the
 * result.
 */
package se.soltador.app.screen.booking.v2

class BookingCheckoutViewModelTryAgain(
    private val viewModel: BookingCheckoutViewModel
) {
    suspend fun invoke() {
        viewModel.setUiState(
            viewModel.loadSummary(!viewModel.uiState.summaryFetched)
        )
    }
}
