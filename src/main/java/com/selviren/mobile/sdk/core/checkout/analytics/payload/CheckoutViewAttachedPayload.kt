/*
 * Wraps a nullable instance id as an analytics payload named "checkout", and exposes it under the
 * parameter key instanceId.
 */
package com.selviren.mobile.sdk.core.checkout.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class CheckoutViewAttachedPayload(
    val instanceId: String?
) : AnalyticsPayload {

    override val name: String = "checkout"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "instanceId" to instanceId
        )

    /**
     * Labels the id as viewInstanceID, which differs from the instanceId parameter key.
     */
    override fun toString(): String = "CheckoutViewAttachedPayload(viewInstanceID=$instanceId)"
}
