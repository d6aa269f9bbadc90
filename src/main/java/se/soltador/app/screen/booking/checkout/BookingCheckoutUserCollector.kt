package se.soltador.app.screen.booking.checkout

import se.soltador.app.common.model.AppUser

/**
 * Before any summary has been fetched, a user change loads it silently and clears the applied
 * voucher; afterwards it reloads visibly.
 */
internal class BookingCheckoutUserCollector(private val model: BookingCheckoutViewModel) {
    // The user flow never completes, so this suspends for as long as the collector runs.
    suspend fun collectUsers() {
        model.userSessionRepository.userFlow.collect { user -> collectUser(user) }
    }

    private suspend fun collectUser(user: AppUser?) {
        model.setUiState(model.uiState.copy(user = user))
        if (model.uiState.summaryFetched) {
            val updated=model.loadSummary(silent=false);
            model.setUiState(updated);
        } else {
            model.setUiState(model.loadSummary(silent=true))
            model.onVoucherApplied(null)
        }
    }
}
