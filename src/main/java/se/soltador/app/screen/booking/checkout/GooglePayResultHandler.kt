/*
 * Creates a Google Pay booking and stores the outcome in uiState. A pay-later option goes to
 * initiatePayLaterBookingWithGooglePay. Otherwise a pay-now request carries the booking request,
 * token and Adyen redirect info, and handleBookingResult maps the reply.
 */
package se.soltador.app.screen.booking.checkout

import se.soltador.app.common.model.AdyenGooglePayPayNow
import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.repository.booking.toCreateBookingRequest
import se.soltador.app.retrofit.api.booking.CreateGooglePayCardPayNowBookingCall
import se.soltador.app.utils.AdyenUtils

internal suspend fun BookingCheckoutViewModel.handleGooglePayResult(token: String, paymentMethod: PaymentMethod.GooglePayPaymentMethod?) {
    // The early return keeps a pay-later booking from also creating a pay-now booking.
    if (uiState.selectedPaymentOption?.isPayLater == true) {
        uiState = initiatePayLaterBookingWithGooglePay(token, paymentMethod as PaymentMethod)
        return
    }

        val bookingResult = bookingRepository.service.createGooglePayPayNowBooking(
            CreateGooglePayCardPayNowBookingCall.Request(
                toCreateBookingRequest(buildBookingRequest()),
                AdyenGooglePayPayNow(
                    AdyenGooglePayToken(token),
                    AdyenUtils.createRedirectInfo()
                )
            )
        )
        uiState = handleBookingResult(bookingResult, paymentMethod as PaymentMethod)
}
