/*
 * Builds the analytics event for a sign-in token exchange request, exposing the fixed grant type
 * and optional redirect URI as event parameters.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Object payload for SignIn TokenExchange Request Event.
 */
internal data class SignInTokenExchangeRequestPayload private constructor(
    val grantType: String,
    val redirectUri: String?
) : AnalyticsPayload {

    // The grant type is always "authorization_code".
    constructor(redirectUri: String?) : this("authorization_code", redirectUri)

    override val name: String
        get() = "signInTokenExchangeRequest"

    /**
     * Both keys are always present, so a missing redirect URI appears as a null value.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "grantType" to grantType,
            "redirectUri" to redirectUri
        )
}
