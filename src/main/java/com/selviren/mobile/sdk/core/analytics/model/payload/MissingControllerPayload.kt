package com.selviren.mobile.sdk.core.analytics.model.payload

/**
 * Where a native controller was missing when an action message needed it.
 */
internal class MissingControllerPayload(private val description: String) : AnalyticsPayload {
    override val name: String = "missingController"
    override val parameters: Map<String, String?> get() = mapOf("description" to description)
}
