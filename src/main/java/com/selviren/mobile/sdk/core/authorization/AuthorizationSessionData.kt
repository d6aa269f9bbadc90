package com.selviren.mobile.sdk.core.authorization

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.util.RandomUtil

@RestrictTo
data class AuthorizationSessionData(
    val clientId: String?,
    val scope: String?,
    val market: String?,
    val locale: String?,
    val redirectUrl: String?,
    val funnelId: String?,
    val nonce: String?,
    val state: String?,
    val authorizationClientType: AuthorizationClientType,
    var codeVerifier: String? = null
) {
    companion object {
        fun create(
            clientId: String?,
            scope: String?,
            defaultScopes: List<String>,
            market: String?,
            locale: String?,
            redirectUrl: String?,
            funnelId: String?,
            authorizationClientType: AuthorizationClientType,
        ): AuthorizationSessionData {
            // Given scope (or the default scopes when blank), plus any default scope not yet included
            val combinedScopes = buildString {
                append(scope.let {
                    if (it.isNullOrBlank()) {
                        defaultScopes.joinToString(" ") { scope ->
                            scope.trim()
                        }
                    } else {
                        it.trim()
                    }
                })
                // Each trimmed default is added only if it is not yet one of the space-separated
                // scopes built so far. For example, scope " a b " with defaults ["b", " c"] gives
                // "a b c". A blank scope with no defaults gives an empty string, not null.
                if (defaultScopes.isNotEmpty()) {
                    defaultScopes.map {
                        it.trim()
                    }.forEach {
                        if (!split(" ").contains(it)) {
                            append(" $it")
                        }
                    }
                }
            }

            // Nonce and state come from separate calls; codeVerifier starts null and is set later.
            val nonce = RandomUtil.stateOrNonce().toString()
            val state = RandomUtil.stateOrNonce().toString()

            return AuthorizationSessionData(
                clientId = clientId,
                scope = combinedScopes,
                market = market,
                locale = locale,
                redirectUrl = redirectUrl,
                funnelId = funnelId,
                nonce = nonce,
                state = state,
                authorizationClientType = authorizationClientType
            )
        }
    }
}
