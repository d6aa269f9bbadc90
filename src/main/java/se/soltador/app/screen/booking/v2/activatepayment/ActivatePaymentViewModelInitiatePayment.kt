/*
 * Starts payment for the chosen option by dispatching on its payment method and replacing uiState
 * with the result. Card, Klarna, Qliro and Swish each delegate to their own initiator, passing
 * fields from checkoutData. Google Pay makes no call here; it only queues an OpenGooglePayFlow
 * interaction in pendingParameters for the UI to act on. Any other method yields a non-blocking
 * generic checkout error.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.common.model.v4.toParcelizingAction
import se.soltador.app.screen.booking.v2.activatepayment.model.CardPaymentType
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption
import kotlin.math.roundToLong

@Suppress("FunctionName")
internal suspend fun ActivatePaymentViewModel.`access$initiatePayment`(paymentOption: DisplayablePaymentOption) {
    uiState = when (val paymentMethod = paymentOption.paymentMethod) {
        is PaymentMethod.CardPaymentMethod -> {
            // A card option is always sent as a stored card, identified by the payment method's
            // id.
            initiateCardPayment(
                itemId = checkoutData.itemId,
                paymentMethodId = paymentMethod.id,
                cardPaymentType = CardPaymentType.STORED_CARD
            )
        }
        is PaymentMethod.GooglePayPaymentMethod -> {
            // Google is an exception – we don't really do the API call,
            // but merely enqueue an interaction that opens Google Pay flow
            val averageItemPrice = (uiState.actualPrice?.times(100))?.roundToLong() ?: 0L
            // The price is passed as actualPrice × 100, rounded: 249.5 becomes 24950, and 19.99
            // becomes 1999. A missing price sends 0.
            val googlePayAction = paymentMethod.adyenPaymentMethod?.toParcelizingAction(
                averageItemPrice,
                checkoutData.place.countryCode,
                checkoutData.place.currency,
                false
            )
            when {
                // When no Google Pay action could be built, for example because the Adyen method
                // is null, uiState is returned unchanged: no flow opens and no error is set.
                googlePayAction != null -> uiState.copy(pendingParameters = PaymentMethodInteraction.OpenGooglePayFlow(googlePayAction))
                else -> uiState
            }
        }
        PaymentMethod.KlarnaPaymentMethod -> {
            initiatePaymentWithKlarna(
                itemId = checkoutData.itemId,
                checkoutDataType = checkoutData.type
            )
        }
        PaymentMethod.QliroPaymentMethod -> {
            // Qliro needs the place id in addition to the item id and checkout type that Klarna
            // also gets.
            initiatePaymentWithQliro(
                itemId = checkoutData.itemId,
                placeId = checkoutData.place.placeId,
                checkoutDataType = checkoutData.type
            )
        }
        PaymentMethod.SwishPaymentMethod -> {
            // Swish receives only the checkout type; no item id is passed here.
            initiatePaymentWithSwish(checkoutDataType = checkoutData.type)
        }
        else -> uiState.withCheckoutError(CheckoutError.NonBlocking(error = CheckoutErrorTypes.GenericError(null)))
    }
}
