/*
 * Closed set of checkout error kinds, so a when over them can cover every case without an else
 * branch. Variants carry backend text, a string resource id, waitlist and payment-method details,
 * or a network error type, while the others are plain objects.
 */
package se.soltador.app.screen.booking.checkout.common.model

import androidx.annotation.StringRes
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.ErrorType

sealed interface CheckoutErrorTypes {

    data class BackendMessageError(
        val text: String?
    ) : CheckoutErrorTypes

    /**
     * Falls back to the app's generic error message resource when no resource id is given.
     */
    data class GenericError(
        @StringRes val text: Int = R.string.generic_error_message
    ) : CheckoutErrorTypes

    data object ChangeBookingTimeError : CheckoutErrorTypes

    data class TimeSlotNotAvailableError(
        val fromWaitlist: Boolean,
        val paymentMethod: PaymentMethod
    ) : CheckoutErrorTypes

    data class GiftCardError(
        val error: ErrorType
    ) : CheckoutErrorTypes

    sealed interface PaymentMethodError : CheckoutErrorTypes {
        data object Swish : PaymentMethodError
        data object Klarna : PaymentMethodError
        data object Qliro : PaymentMethodError
        data object CardPayment : PaymentMethodError
        data object GooglePay : PaymentMethodError
    }
}
