package se.soltador.app.screen.booking.v2.activatepayment

/**
Initial load of the payment summary
 */
@Suppress("FunctionName", "FunctionNaming")
internal suspend fun ActivatePaymentViewModel.`access$initialLoad`() {
    // The summary is loaded before pending parameters are cleared, not after.
    uiState = loadSummary(
        isInitialLoad = true,
        checkoutDataType = checkoutData.type,
    )

    // This needs to be reset!
    updatePendingParameters(null)
}
