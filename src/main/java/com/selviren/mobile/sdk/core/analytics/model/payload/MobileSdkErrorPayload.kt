/*
 * Payload whose four private fields are fixed to null and which keeps identity equality, since
 * equals is not overridden. parameters emits null for "name", "message" and "sessionId".
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

/**
 * A payload describing an error caused by the SDK.
 */
@RestrictTo(LIBRARY_GROUP)
public class MobileSdkErrorPayload : AnalyticsPayload {

    public companion object

    private val errorName: String? = null
    private val message: String? = null
    private val isFatal: Boolean? = null
    private val sessionId: String? = null
    override val name: String? = "MobileSdkError"
    override val parameters: Map<String, String?>
        get() = mapOf(
            "name" to errorName,
            "message" to message,
            "isFatal" to isFatal.toString(),
            "sessionId" to sessionId,
        )
}
