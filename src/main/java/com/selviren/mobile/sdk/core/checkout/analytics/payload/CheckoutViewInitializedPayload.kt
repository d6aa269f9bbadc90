/*
 * Records the return URL, the resource endpoint and the instance id as an analytics payload named
 * "checkout".
 */
package com.selviren.mobile.sdk.core.checkout.analytics.payload

import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class CheckoutViewInitializedPayload(
    val returnUrl: String?,
    val resourceEndpoint: KlarnaResourceEndpoint,
    val instanceId: String?
) : AnalyticsPayload {

    override val name: String = "checkout"

    /**
     * The endpoint is turned into a string with toString, so it is never null here; returnUrl and
     * instanceId may still map to null.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "returnUrl" to returnUrl,
            "resourceEndpoint" to resourceEndpoint.toString(),
            "instanceId" to instanceId
        )

    override fun toString(): String =
        "CheckoutViewInitializedPayload(returnURL=$returnUrl, resourceEndpoint=$resourceEndpoint, viewInstanceID=$instanceId)"
}
