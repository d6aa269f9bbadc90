/*
 * Supplies an analytics payload named "checkout" that has one parameter, instanceId, and that
 * parameter is always null.
 */
package com.selviren.mobile.sdk.core.checkout.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

class CheckoutApiResumePayload(
) : AnalyticsPayload {

    override val name: String
        get() = "checkout"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "instanceId" to null
        )

    /**
     * The class holds no state, so any two instances are equal and hashCode returns the constant 0
     * to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CheckoutApiResumePayload
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "CheckoutApiResumePayload(viewInstanceID=null)"
}
