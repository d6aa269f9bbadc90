/*
 * Details of checkout errors that CheckoutError.NonBlocking can carry. Depending on the variant
 * they hold a string resource id, backend text, a gift card ErrorType, or the payment context of
 * an unavailable slot. Payment-method failures are grouped under a nested interface with one
 * object per method.
 */
package se.soltador.app.screen.booking.v2.common.model

import androidx.compose.runtime.internal.StabilityInferred
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.ErrorType

sealed interface CheckoutErrorTypes {
    @StabilityInferred(parameters = 0)
    data class GenericError(val text: Int = R.string.generic_error_message) : CheckoutErrorTypes

    @StabilityInferred(parameters = 0)
    data object ChangeBookingTimeError : CheckoutErrorTypes

    @StabilityInferred(parameters = 0)
    data class GiftCardError(val error: ErrorType?) : CheckoutErrorTypes

    @StabilityInferred(parameters = 0)
    data class TimeSlotNotAvailableError(
        val fromWaitlist: Boolean,
        val paymentMethod: PaymentMethod
    ) : CheckoutErrorTypes

    @StabilityInferred(parameters = 0)
    data class BackendMessageError(val text: String?): CheckoutErrorTypes

    /**
     * Not sealed itself, so a when over CheckoutErrorTypes can match this interface as one branch,
     * but a when over its individual objects cannot be checked for exhaustiveness.
     */
    interface PaymentMethodError : CheckoutErrorTypes {
        @StabilityInferred(parameters = 0)
        data object CardPayment : PaymentMethodError
        @StabilityInferred(parameters = 0)
        data object Klarna : PaymentMethodError
        @StabilityInferred(parameters = 0)
        data object GooglePay : PaymentMethodError
        @StabilityInferred(parameters = 0)
        data object Swish : PaymentMethodError
        @StabilityInferred(parameters = 0)
        data object Qliro : PaymentMethodError
    }
}
