/*
 * Carries the details of a sign-in attempt as an analytics event named signIn. The companion
 * factory copies the fields of an AuthorizationSessionData plus a separately passed state into the
 * payload, and parameters turns them into a string map for the analytics layer.
 */
package com.selviren.mobile.sdk.core.signin.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.authorization.AuthorizationClientType
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import com.selviren.mobile.sdk.core.authorization.AuthorizationState

data class SignInPayload(
    val clientId: String?,
    val scope: String?,
    val market: String?,
    val locale: String?,
    val redirectUri: String?,
    val funnelId: String?,
    val state: AuthorizationState?,
    val authorizationClientType: AuthorizationClientType?
) : AnalyticsPayload {

    override val name: String
        get() = "signIn"

    /**
     * Keys mostly match property names, but authorizationClientType is sent as clientType through
     * its value, and state goes out as its enum name; nulls are kept as null entries.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "clientId" to clientId,
            "scope" to scope,
            "market" to market,
            "locale" to locale,
            "redirectUri" to redirectUri,
            "funnelId" to funnelId,
            "state" to state?.name,
            "clientType" to authorizationClientType?.value
        )


    companion object {
        // A null data gives a payload whose fields are all null except state; the session's
        // redirectUrl is stored as redirectUri.
        fun fromSessionData(data: AuthorizationSessionData?, state: AuthorizationState?): SignInPayload {
            return SignInPayload(
                clientId = data?.clientId,
                scope = data?.scope,
                market = data?.market,
                locale = data?.locale,
                redirectUri = data?.redirectUrl,
                funnelId = data?.funnelId,
                state = state,
                authorizationClientType = data?.authorizationClientType
            )
        }
    }
}
