/*
 * Runs fetchSummary on the IO dispatcher after stopping the previous form-field observer.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType

internal suspend fun ActivatePaymentViewModel.loadSummary(
    type: PaymentCheckoutType,
): ActivatePaymentUiState {
    // Cancelling first stops the old observer before fetchSummary may start a new one in job.
    job?.cancel()
    return withContext(Dispatchers.IO) {
        fetchSummary(type)
    }
}
