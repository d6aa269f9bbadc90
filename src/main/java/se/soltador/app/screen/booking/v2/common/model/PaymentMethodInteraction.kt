/*
 * Closed set of actions that each open a payment or card flow and carry the data that flow needs.
 * Because the interface is sealed, a when over it can cover every case without an else branch.
 */
package se.soltador.app.screen.booking.v2.common.model

import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer

sealed interface PaymentMethodInteraction {
    data class OpenSwishFlow(val url: String) : PaymentMethodInteraction
    data class OpenQliroFlow(val snippet: String, val paymentId: String) : PaymentMethodInteraction
    data class OpenKlarnaFlow(val sessionId: String, val clientToken: String) : PaymentMethodInteraction
    data class OpenCardVerificationFlow(val url: String, val paymentData: String?) : PaymentMethodInteraction
    data class OpenAddCardVerificationFlow(val url: String, val paymentData: String?) : PaymentMethodInteraction
    /**
     * Carries no data, so one shared object serves every use.
     */
    data object OpenAddCard : PaymentMethodInteraction

    data class OpenGooglePayFlow(val initializer: GoogleActionInitializer) : PaymentMethodInteraction
    /**
     * The ArrayList of selected cards stays mutable, and changing its contents after creation
     * changes this event's equals and hashCode.
     */
    data class OpenGiftCardFlow(
        val type: GiftCardType,
        val employeeId: Int,
        val placeId: Int,
        val selectedCards: ArrayList<String>,
    ) : PaymentMethodInteraction
}
