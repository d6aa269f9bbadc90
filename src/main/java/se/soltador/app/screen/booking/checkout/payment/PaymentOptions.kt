package se.soltador.app.screen.booking.checkout.payment

import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic

/**
 * collectAllOptionKeys merges both lists by analyticsValue, so options that share a value give one
 * key.
 */
class PaymentOptions(
    val initialPaymentMethods: List<DisplayablePaymentOption> = listOf(),

    val hiddenPaymentMethods: List<DisplayablePaymentOption> = listOf(),

    val allowHidden: Boolean = false
) {
    /**
     * Finds the DisplayablePaymentOption corresponding to the supplied cardId for this PaymentOptions instance
     */
    fun findCardOption(cardId: String): DisplayablePaymentOption? =
        initialPaymentMethods.find {
            // Initial methods are searched before hidden ones, so a cardId found in both returns
            // the initial option. Only card methods match, and the result is null when neither
            // list has the id.
            val method = it.paymentMethod
            method is PaymentMethod.CardPaymentMethod && method.cardId == cardId
        }
            ?: hiddenPaymentMethods.find {
                val method = it.paymentMethod
                method is PaymentMethod.CardPaymentMethod && method.cardId == cardId
            }

    /**
     * Returns the set of all option keys belonging to this PaymentOptions instance
     */
    fun collectAllOptionKeys(): Set<Analytic.Value> =
        (initialPaymentMethods + hiddenPaymentMethods).map { it.analyticsValue }.toSet()
}
