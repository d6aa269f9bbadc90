/*
 * Finalizes a Klarna payment for the current checkout item and writes the outcome into the view
 * model's uiState. On success it logs the returned booking id and stores a confirmed booking built
 * from checkoutData and that id. Any other network result sets a non-blocking Klarna
 * payment-method error.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.common.model.FinalizeKlarnaPaymentResponse
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes

@Suppress("FunctionName")
internal suspend fun ActivatePaymentViewModel.`access$finalizeKlarnaPayment`(orderId: String, checkoutStatus: String) {
    uiState = when (val response = paymentRepository.finalizeKlarnaPayment(
        checkoutData.itemId,
        checkoutData.type,
        checkoutStatus,
        orderId
    )) {
        is NetworkResult.Success -> {
            // The same response id is used for the success log and as the confirmed booking's id.
            logCheckoutSuccess((response.data as FinalizeKlarnaPaymentResponse).id)
            uiState.copy(confirmedBooking = buildConfirmedBooking(
                checkoutData = checkoutData,
                bookingId = (response.data as FinalizeKlarnaPaymentResponse).id,
            ))
        }
        else -> uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna))
    }
}
