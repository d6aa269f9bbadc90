/*
 * Sends the Klarna authorization for the checkout item to the payment service and turns the reply
 * into the next screen state. A success records the checkout and stores a confirmed booking built
 * from the returned id; any other result adds a non-blocking Klarna payment error.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.activatepayment.model.FinalizeKlarnaPaymentRequest
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutErrorTypes

internal class FinalizeKlarnaPaymentAction(
    private val viewModel: ActivatePaymentViewModel,
    private val paymentReference: String,
    private val authorizationToken: String,
) {
    suspend fun run() {
        val inputData = viewModel.inputData
        val result = viewModel.paymentRepository.service.finalizeKlarnaPayment(
            FinalizeKlarnaPaymentRequest(
                itemId = inputData.itemId,
                checkoutType = inputData.checkoutType.key,
                paymentReference = paymentReference,
                authorizationToken = authorizationToken,
            ),
        )

        // uiState is read only after the suspending call returns, so the copy starts from the
        // latest state and is written back once below.
        val updatedState = when (result) {
            is NetworkResult.Success -> {
                viewModel.trackCheckoutSuccess(result.value.id)
                viewModel.uiState.copy(
                    bookingConfirmed = ActivatePaymentViewModel.buildConfirmedBooking(inputData, result.value.id)
                )
            }
            else -> viewModel.uiState.withError(
                CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna)
            )
        }

        viewModel.setUiState(updatedState)
    }
}
