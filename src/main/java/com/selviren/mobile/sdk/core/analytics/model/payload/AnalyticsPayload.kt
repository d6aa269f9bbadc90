package com.selviren.mobile.sdk.core.analytics.model.payload

/**
 * A named group of values attached to an analytics event; [parameters] holds the values as text.
 */
interface AnalyticsPayload {
    val name: String?
    val parameters: Map<String, String?> get() = emptyMap()
}
