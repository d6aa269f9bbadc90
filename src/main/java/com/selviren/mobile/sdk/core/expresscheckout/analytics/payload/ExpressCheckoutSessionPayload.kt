package com.selviren.mobile.sdk.core.expresscheckout.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Internal class to represent the payload for the express checkout session analytics event.
 */
internal class ExpressCheckoutSessionPayload : AnalyticsPayload {
    /**
     * Fixed event name. No per-instance state feeds this payload.
     */
    override val name: String
        get() = "expressCheckoutSession"

    override val parameters: Map<String, String?>
        get() = throw NullPointerException()
}
