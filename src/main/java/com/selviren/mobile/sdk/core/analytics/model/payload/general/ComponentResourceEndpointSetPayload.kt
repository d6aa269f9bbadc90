/*
 * Records the alternative resource endpoint a component was given, as a "component" payload.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.api.KlarnaResourceEndpoint
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The alternative URL set a component loads its resources from.
 */
@RestrictTo
data class ComponentResourceEndpointSetPayload(val resourceEndpoint: KlarnaResourceEndpoint?) : AnalyticsPayload {

    /**
     * Shares the name "component" with the other component payloads, so Builder.addPayload merges
     * them into one parameter map.
     */
    override val name: String
        get() = "component"

    /**
     * A null endpoint or a null alternative both give a null value.
     */
    override val parameters: Map<String, String?>
        get() = mapOf("resourceEndpoint" to resourceEndpoint?.alternative?.value)
}
