package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Wraps an optional sign-in code, which defaults to null, as an analytics payload; as a data
 * class, its equality and hashing follow that single field.
 */
internal data class SignInCodeResponsePayload(
    val code: String? = null
) : AnalyticsPayload {

    override val name: String
        get() = throw NullPointerException() // No event name is defined for this payload

    override val parameters: Map<String, String?>
        get() = mapOf("code" to null)

    companion object
}
