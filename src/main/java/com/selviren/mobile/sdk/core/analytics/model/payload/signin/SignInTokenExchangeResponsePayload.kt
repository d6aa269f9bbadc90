/*
 * Builds the analytics event for a sign-in token exchange response, reporting only the token's
 * type, scope and expiry as parameters. The token value itself is never included.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Object payload for SignIn TokenExchange Response Event.
 */
internal data class SignInTokenExchangeResponsePayload(
    val tokenType: String?,
    val scope: String?,
    val expiresIn: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInTokenExchangeResponse"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "tokenType" to tokenType,
            "scope" to scope,
            "expiresIn" to expiresIn
        )

    companion object {
        // A null token produces a payload whose three fields are all null. The event still carries
        // all three keys, each mapped to null.
        fun fromToken(token: KlarnaSignInToken?): SignInTokenExchangeResponsePayload =
            SignInTokenExchangeResponsePayload(token?.tokenType, token?.scope, token?.expiresIn)
    }
}
