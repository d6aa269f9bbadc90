/*
 * Completes a Klarna payment by sending the session id and authorization token to the booking
 * service, then folds the outcome into the view model's UI state. On success it records a
 * booking-success event and stores the confirmed booking's id, start and end times. On error it
 * takes the state that mapBookingError builds for the Klarna payment method. The view model's
 * uiState is assigned once, after the network call returns.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.common.model.CompletePaymentBookingResponse
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.repository.booking.CompleteKlarnaPaymentRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData

internal class FinalizeKlarnaPaymentAction(
    private val model: BookingCheckoutViewModel,
    private val authorizationToken: String,
    private val sessionId: String,
) {
    suspend fun run() {
        val result = model.bookingRepository.service.completeKlarnaPayment(
            CompleteKlarnaPaymentRequest(
                sessionID = sessionId,
                authToken = authorizationToken,
            ),
        )
        val newState =
            when (result) {
                is NetworkResult.Success -> {
                    model.trackBookingSuccess()
                    val booking = result.value as CompletePaymentBookingResponse
                    // The copy reads uiState after the suspending request returns, so changes made
                    // to the state while the request was pending are kept.
                    model.uiState.copy(
                        confirmedBookingData =
                            ConfirmedBookingData(
                                id = booking.id,
                                startDateTime = booking.startDateTime,
                                endDateTime = booking.endDateTime,
                            ),
                    )
                }

                is NetworkResult.Error -> {
                    model.mapBookingError(
                        error = result,
                        paymentMethod = PaymentMethod.KlarnaPaymentMethod,
                    )
                }
            }
        model.uiState = newState
    }
}
