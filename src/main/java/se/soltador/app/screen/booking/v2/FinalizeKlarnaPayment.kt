/*
 * Completes a Klarna payment by sending the order id and authorization token to the booking API,
 * then stores the outcome in UI state. On success it tracks the booking and records the confirmed
 * booking's id, start and end times. On failure it passes the error to mapNetworkError, tagged
 * with the Klarna payment method.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.common.model.CompletePaymentBookingResponse
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.repository.booking.CompleteKlarnaPaymentRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData

internal suspend fun BookingCheckoutViewModel.finalizeKlarnaPayment(
    orderId: String,
    authorizationToken: String
) {
    val request = CompleteKlarnaPaymentRequest(
        klarnaOrderId = orderId,
        klarnaAuthorizationToken = authorizationToken,
    )

    val result = bookingRepository.api.completeKlarnaPayment(request)

    // The when has no else branch, so Success and Error are the only cases it handles.
    val state = when (result) {
        is NetworkResult.Success -> {
            trackBookingSuccess()
            val response = result.data as CompletePaymentBookingResponse
            getUiState().copy(
                confirmedBookingData = ConfirmedBookingData(
                    bookingId = response.id,
                    startDateTime = response.startDateTime,
                    endDateTime = response.endDateTime
                )
            )
        }

        is NetworkResult.Error -> {
            mapNetworkError(result, PaymentMethod.KlarnaPaymentMethod)
        }
    }

    // The state is set once, after the API call has returned.
    setUiState(state)
}
