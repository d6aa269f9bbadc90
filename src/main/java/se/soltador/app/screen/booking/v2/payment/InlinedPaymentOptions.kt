/*
 * Holds the payment options in two lists, one initially visible and one hidden, and answers
 * lookups over both.
 */
package se.soltador.app.screen.booking.v2.payment

import se.soltador.app.manager.analytics.Analytic

import se.soltador.app.common.model.v4.PaymentMethod

class InlinedPaymentOptions(
    val initialPaymentMethods: List<DisplayablePaymentOption> = emptyList(),
    val hiddenPaymentMethods: List<DisplayablePaymentOption> = emptyList(),
) {
    /**
     * Searches the initial options before the hidden ones, so a card id present in both returns
     * the initial entry; only card payment methods can match.
     */
    fun findByCardId(cardId: String): DisplayablePaymentOption? {
        initialPaymentMethods.firstOrNull {
            val method = it.paymentMethod
            method is PaymentMethod.CardPaymentMethod && method.cardId == cardId
        }?.let {
            return it
        }
        hiddenPaymentMethods.firstOrNull {
            val method = it.paymentMethod
            method is PaymentMethod.CardPaymentMethod && method.cardId == cardId
        }?.let {
            return it
        }
        // Null when neither list holds a card with this id, including when both lists are empty.
        return null
    }
    
    /**
     * Building a set means an analytics value shared by several options is reported once.
     */
    fun collectPaymentMethods(): Set<Analytic.Value> {
        return buildSet {
            addAll(initialPaymentMethods.map { it.analyticsValue })
            addAll(hiddenPaymentMethods.map { it.analyticsValue })
        }
    }
}
