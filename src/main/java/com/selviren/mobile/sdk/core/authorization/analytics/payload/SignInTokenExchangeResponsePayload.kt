/*
 * Reports a token exchange response's type, scope and expiry as a signInTokenExchangeResponse
 * analytics event.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInTokenExchangeResponsePayload(
    val tokenType: String?,
    val scope: String?,
    val expiresIn: Long?
) : AnalyticsPayload {

    override val name: String
        get() = "signInTokenExchangeResponse"

    /**
     * expiresIn becomes text, so 3600 is sent as "3600", while a null expiry stays null.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "tokenType" to tokenType,
            "scope" to scope,
            "expiresIn" to expiresIn?.toString()
        )
}
