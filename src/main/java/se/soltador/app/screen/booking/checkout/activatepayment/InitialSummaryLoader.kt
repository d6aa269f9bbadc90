/*
 * Loads the summary for the input's checkout type, sets it as the screen state, and only then
 * calls onVoucherApplied with no voucher.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import kotlinx.coroutines.CoroutineScope
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType

internal class InitialSummaryLoader(
    private val model: ActivatePaymentViewModel,
) {

    suspend fun run(scope: CoroutineScope) {
        val checkoutType: PaymentCheckoutType = model.inputData.checkoutType
        model.setUiState(model.loadSummary(checkoutType))
        model.onVoucherApplied(null)
    }
}
