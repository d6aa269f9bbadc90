/*
 * Finishes a Google Pay checkout once a token is available, working on the view model's state and
 * helpers through run. With a pay-later option, the token and method go to the pay-later flow.
 * Otherwise the built booking request is converted to the API shape and paired with the encrypted
 * token and redirect info. That request goes to the pay-now endpoint, and the response is mapped
 * to the next UI state.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.common.model.AdyenGooglePayPayNow
import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.repository.booking.toCreateBookingRequest
import se.soltador.app.retrofit.api.booking.CreateGooglePayCardPayNowBookingCall
import se.soltador.app.utils.AdyenUtils

class BookingCheckoutViewModelOnGooglePayResult(
    private val viewModel: BookingCheckoutViewModel,
    private val token: String,
    private val method: PaymentMethod.GooglePayPaymentMethod,
) {
    suspend fun invoke() = viewModel.run {
        if (uiState.selectedPaymentOption?.isPayLater == true) {
            setUiState(initiatePayLaterBookingWithGooglePay(token, method))
        } else {
            val bookingRequest = buildBookingRequest()
            val apiBookingRequest = toCreateBookingRequest(bookingRequest)
            val paymentRequest = CreateGooglePayCardPayNowBookingCall.Request(
                booking = apiBookingRequest,
                payment = AdyenGooglePayPayNow(
                    token = AdyenGooglePayToken(encryptedToken = token),
                    redirectInfo = AdyenUtils.getRedirectInfo()
                )
            )
            val response = bookingRepository.api.createGooglePayCardPayNowBooking(paymentRequest)
            setUiState(handleCommonCardResponse(response, method))
        }
    }
}
