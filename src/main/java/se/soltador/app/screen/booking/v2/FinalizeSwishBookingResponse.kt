/*
 * Checks the Swish status of a booking that has already been created, then stores the outcome in
 * UI state. On success it tracks the booking and marks it as confirmed. Server errors go to
 * mapNetworkError; any other error becomes a non-blocking Swish payment error.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.v2.swish.model.BookingWithSwishPaymentResponse

internal suspend fun BookingCheckoutViewModel.finalizeSwishBookingResponse(
    response: BookingWithSwishPaymentResponse
) {
    val result =
        swishRepository.getSwishStatusForPayment(response.paymentId)

    val state = if (result is NetworkResult.Success) {
        trackBookingSuccess()
        // The confirmed booking comes from the original response, not from the status result.
        getUiState().copy(
            confirmedBookingData = response.booking
        )
    } else if (result is NetworkResult.Error.ServerError) {
        mapNetworkError(result, PaymentMethod.SwishPaymentMethod)
    } else {
        getUiState().withCheckoutError(
            error = CheckoutError.NonBlocking(
                error = CheckoutErrorTypes.PaymentMethodError.Swish,
            ),
        )
    }

    setUiState(state)
}
