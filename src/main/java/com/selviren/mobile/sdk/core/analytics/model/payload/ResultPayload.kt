/*
 * Records whether an operation succeeded. Equality and hashing depend only on the success flag.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

@RestrictTo(LIBRARY_GROUP)
internal class ResultPayload(private val success: Boolean) : AnalyticsPayload {

    override val name: String = "result"
    /**
     * Reuses name as the key, giving {"result": "success"} or {"result": "failure"}.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(name to (if (success) "success" else "failure"))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultPayload) return false

        return success == other.success
    }

    override fun hashCode(): Int {
        return success.hashCode()
    }

    override fun toString(): String = "ResultPayload(success=$success)"
}
