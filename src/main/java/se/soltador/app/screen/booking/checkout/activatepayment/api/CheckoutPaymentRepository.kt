/*
 * Builds the payment summary request for checkout and sends it through a service made by
 * RetrofitCreator. The caller's PaymentCheckoutType picks which request shape goes out, and the
 * service's NetworkResult is returned unchanged.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.api

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentBookingSummaryRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentBundleSummaryRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType

class CheckoutPaymentRepository {

    /**
     * The service is created once for each repository instance from RetrofitCreator.instance, and
     * the class keeps no other state.
     */
    val service: CheckoutPaymentService =
        RetrofitCreator.instance.create(CheckoutPaymentService::class.java)

    /**
     * The summary of the item to pay: a booking is asked by its id, a bundle also by its place.
     */
    suspend fun getSummary(
        type: PaymentCheckoutType,
        id: Int,
        hasActiveWalletMethod: Boolean,
        useRadioButtonsCheckout: Boolean,
    ) = service.fetchPaymentSummary(
        when (type) {
            is PaymentCheckoutType.Booking ->
                PaymentBookingSummaryRequest(type.key, id, hasActiveWalletMethod, useRadioButtonsCheckout)
            is PaymentCheckoutType.Bundle ->
                PaymentBundleSummaryRequest(type.key, id, type.placeId, hasActiveWalletMethod, useRadioButtonsCheckout)
        }
    )
}
