/*
 * Pairs an Adyen checkout configuration and payment method with a random per-instance UUID that
 * serves as the card component key.
 */
package se.soltador.app.screen.cards.v2.addcard

import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import java.util.UUID

class AdyenConfiguration(
    val checkoutConfiguration: CheckoutConfiguration,
    val paymentMethod: PaymentMethod,
) {
    /**
     * Generated at construction, so instances built from equal arguments still get different
     * values.
     */
    val uuid = UUID.randomUUID().toString()

    /**
     * Because uuid is compared as well, separately built instances are unequal even when both
     * other fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdyenConfiguration) return false

        if (checkoutConfiguration != other.checkoutConfiguration) return false
        if (paymentMethod != other.paymentMethod) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = checkoutConfiguration.hashCode()
        // Combines the same three fields that equals compares, keeping hashCode consistent with
        // it.
        result = 31 * result + paymentMethod.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdyenConfiguration(checkoutConfiguration=$checkoutConfiguration, paymentMethod=$paymentMethod, uuid=$uuid)"
    }
}
