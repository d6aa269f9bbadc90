/*
 * Analytics event named signInTokenization whose single parameter is the tokenization id, passed
 * through as is, null included.
 */
package com.selviren.mobile.sdk.core.signin.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

data class SignInTokenizationPayload(
    val tokenizationId: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInTokenization"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "tokenizationId" to tokenizationId
        )
}
