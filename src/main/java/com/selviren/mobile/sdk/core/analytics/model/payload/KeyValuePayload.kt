package com.selviren.mobile.sdk.core.analytics.model.payload

/**
 * A stored key and its value (null when there is none).
 */
internal class KeyValuePayload(private val key: String, private val value: String?) : AnalyticsPayload {
    override val name: String = "keyValue"
    override val parameters: Map<String, String?> get() = mapOf("key" to key, "value" to value)
}
