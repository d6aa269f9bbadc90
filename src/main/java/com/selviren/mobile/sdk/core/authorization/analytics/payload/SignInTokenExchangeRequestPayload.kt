/*
 * Reports a token exchange request as a signInTokenExchangeRequest analytics event, where only the
 * redirect URI varies and the grant type is fixed.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInTokenExchangeRequestPayload(
    val redirectUri: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInTokenExchangeRequest"

    /**
     * The grant type is a constant, not a field, so every event carries authorization_code
     * whatever the constructor receives.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "grantType" to "authorization_code",
            "redirectUri" to redirectUri
        )

    // The fixed grant type takes part in the hash ahead of the redirect URI
    override fun hashCode(): Int = "authorization_code".hashCode() * 31 + (redirectUri?.hashCode() ?: 0)

    /**
     * The fixed grant type is written out here so the string matches what parameters reports.
     */
    override fun toString(): String =
        "SignInTokenExchangeRequestPayload(grantType=authorization_code, redirectUri=$redirectUri)"
}
