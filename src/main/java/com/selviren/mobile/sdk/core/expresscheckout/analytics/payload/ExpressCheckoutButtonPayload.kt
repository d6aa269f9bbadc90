package com.selviren.mobile.sdk.core.expresscheckout.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Internal payload class that is used to represent the express checkout button
 * analytics event.
 */
internal class ExpressCheckoutButtonPayload : AnalyticsPayload {
    override val name: String
        get() = "expressCheckoutButton"

    /**
     * Every field is a real null, not the text "null". The map still lists all four keys.
     */
    override val parameters: Map<String, String?>
        get() {
            return mapOf(
                "locale" to null,
                "shape" to null,
                "theme" to null,
                "style" to null
            )
        }
}
