/*
 * Describes the external steps a payment method can ask the checkout screen to start, each case
 * carrying only the data that step needs.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer

/**
 * Sealed, so an exhaustive when over it needs no else branch and must handle any newly added case.
 */
sealed interface PaymentMethodInteraction {
    data object OpenAddCard : PaymentMethodInteraction

    data class OpenCardVerificationFlow(val url: String, val paymentData: String?) :
        PaymentMethodInteraction

    /**
     * Has the same fields as OpenCardVerificationFlow, so only the type tells a handler which
     * verification flow to run.
     */
    data class OpenAddCardVerificationFlow(val url: String, val paymentData: String?) :
        PaymentMethodInteraction

    data class OpenGiftCardFlow(
        val type: GiftCardType,
        val employeeId: Int,
        val placeId: Int,
        val selectedCards: ArrayList<SelectedCard>,
    ) : PaymentMethodInteraction

    data class OpenSwishFlow(val url: String) : PaymentMethodInteraction

    data class OpenQliroFlow(val snippet: String, val paymentId : String) : PaymentMethodInteraction

    data class OpenKlarnaFlow(
        val sessionId: String,
        val clientToken: String
    ) : PaymentMethodInteraction

    data class OpenGooglePayFlow(val initializer : GoogleActionInitializer) : PaymentMethodInteraction
}
