package se.soltador.app.screen.booking.checkout

import se.soltador.app.common.model.AppUser

/**
 * Before any summary has been fetched, a user change loads it silently and clears the applied
 * voucher; afterwards it reloads visibly.
 */
internal class BookingCheckoutUserCollector(private val model: BookingCheckoutViewModel) {
    // The user flow never completes, so this suspends for as long as the collector runs.
    suspend fun collectUsers() {
        model.userSessionRepository.user.collect { user -> collectUser(user) }
    }

    private suspend fun collectUser(user: AppUser?) {
        model.uiState = model.uiState.copy(userInfo = user)
        if (model.uiState.summaryFetched) {
            val updated=model.loadSummary(includePricePreview=false);
            model.uiState = updated;
        } else {
            model.uiState = model.loadSummary(includePricePreview=true)
            model.onVoucherApplied(null)
        }
    }
}
