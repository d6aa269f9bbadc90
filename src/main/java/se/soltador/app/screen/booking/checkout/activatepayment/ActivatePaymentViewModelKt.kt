/*
 * Shared helpers for the activate-payment state: the default call-to-action and the error
 * transition.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.design.mp.components.util.LoadingState

/**
 * The main text is the same for both types. Only v2Text differs: activate payment for a booking,
 * buy bundle for a bundle.
 */
internal fun createCallToActionInfo(type: PaymentCheckoutType): CallToActionInfo {
    return CallToActionInfo(
        text = R.string.checkout_finish_booking,
        v2Text = when (type) {
            is PaymentCheckoutType.Booking -> R.string.checkout_title_activate_payment
            is PaymentCheckoutType.Bundle -> R.string.checkout_title_buy_bundle
        },
    )
}

/**
 * Clears loading along with setting the error and keeps every other field.
 */
internal fun ActivatePaymentUiState.withError(error: CheckoutError) = copy(
    loadingState = LoadingState.NONE,
    checkoutError = error,
)
