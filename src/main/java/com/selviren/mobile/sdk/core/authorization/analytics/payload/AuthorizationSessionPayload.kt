/*
 * Turns authorization session data plus a state into an analytics event named
 * authorizationSession. The companion's create copies the session fields, and parameters flattens
 * them into string keys, keeping absent values as null.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.authorization.AuthorizationClientType
import com.selviren.mobile.sdk.core.authorization.AuthorizationSessionData
import com.selviren.mobile.sdk.core.authorization.AuthorizationState

internal data class AuthorizationSessionPayload(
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
        get() = "authorizationSession"

    /**
     * Two entries are converted rather than copied: state is sent through its name and
     * authorizationClientType through its value under the key clientType, and each stays null when
     * its object is null.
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
        // A null data yields a payload whose session fields are all null while state is kept, so
        // create(null, s) sets only state; note that data.redirectUrl fills redirectUri.
        fun create(
            data: AuthorizationSessionData?,
            state: AuthorizationState?
        ): AuthorizationSessionPayload {
            return AuthorizationSessionPayload(
                clientId = data?.clientId,
                market = data?.market,
                locale = data?.locale,
                scope = data?.scope,
                state = state,
                redirectUri = data?.redirectUrl,
                authorizationClientType = data?.authorizationClientType,
                funnelId = data?.funnelId
            )
        }
    }
}
