/*
 * Confirms a Swish booking by asking the Swish service for the payment status of the response's
 * payment id, then writes the resulting state into the view model. A success records a
 * booking-success event and stores the booking already carried in the Swish response, so no second
 * fetch is needed. A server error goes through mapBookingError for Swish. Any other result leaves
 * the booking unconfirmed.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutTypeKey
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.checkout.swish.model.BookingWithSwishPaymentResponse

internal class FinalizeSwishBookingAction(private val model: BookingCheckoutViewModel, private val response: BookingWithSwishPaymentResponse) {
    suspend fun run() {
        val result = model.swishRepository.service.getSwishPaymentStatus(
            orderType = PaymentCheckoutTypeKey.BOOKING.identifier,
            paymentId = response.paymentId,
        )
        val newState =
            when (result) {
                is NetworkResult.Success -> {
                    model.trackBookingSuccess()
                    model.uiState.copy(
                        confirmedBookingData = response.booking,
                    )
                }

                is NetworkResult.Error.ServerError -> {
                    model.mapBookingError(
                        error = result,
                        paymentMethod = PaymentMethod.SwishPaymentMethod,
                    )
                }

                else -> {
                    model.uiState.withNonBlockingError(
                        CheckoutError.NonBlocking(
                            CheckoutErrorTypes.PaymentMethodError.Swish,
                        ),
                    )
                }
            }
        model.uiState = newState
    }
}
