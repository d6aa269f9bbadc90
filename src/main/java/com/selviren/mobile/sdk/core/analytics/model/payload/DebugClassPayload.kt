/*
 * Payload whose parameters are always a single "className" entry holding null, because value is
 * fixed to null and no constructor sets it. Every instance equals every other and hashes to 0,
 * which matches its lack of state.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

/**
 * Payload describing a class which contain debug information for logging.
 */
@RestrictTo(LIBRARY_GROUP)
internal class DebugClassPayload : AnalyticsPayload {

    private val value: String? = null

    companion object {}

    override val name: String? = null
    override val parameters: Map<String, String?>
        get() = mapOf("className" to value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugClassPayload) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "DebugClassPayload(className=$value)"
    }
}
