package se.soltador.app.screen.booking.checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cancels pending form field handling first, so it cannot run against the reloaded state. The
 * summary then loads on Dispatchers.IO.
 */
internal suspend fun BookingCheckoutViewModel.loadSummary(includePricePreview: Boolean): BookingCheckoutUiState {
    // Cancel pending form field handling before reloading the summary
    job?.cancel()
    return withContext(Dispatchers.IO) {
        loadSummaryResult(includePricePreview)
    }
}
