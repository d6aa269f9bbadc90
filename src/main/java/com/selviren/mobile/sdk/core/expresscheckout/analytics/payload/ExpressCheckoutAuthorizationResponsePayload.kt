package com.selviren.mobile.sdk.core.expresscheckout.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.util.stringOrNull

/**
 * Internal class to represent the payload for the express checkout authorization response analytics event.
 */
internal class ExpressCheckoutAuthorizationResponsePayload : AnalyticsPayload {
    override val name: String
        get() = "expressCheckoutAuthorizationResponse"

    /**
     * The first three fields use Kotlin's nullable toString, so they hold the text "null".
     * sessionId holds a real null, unlike the others, which avoid the text "null" only if
     * stringOrNull maps null to null.
     */
    override val parameters: Map<String, String?>
        get() {
            // No response values are held here, so every field is derived from null.
            return mapOf(
                "approved" to null.toString(),
                "showForm" to null.toString(),
                "finalizeRequired" to null.toString(),
                "authorizationToken" to null.stringOrNull(),
                "clientToken" to null.stringOrNull(),
                "sessionId" to null,
                "collectedShippingAddress" to null.stringOrNull(),
                "merchantReference1" to null.stringOrNull(),
                "merchantReference2" to null.stringOrNull()
            )
        }
}
