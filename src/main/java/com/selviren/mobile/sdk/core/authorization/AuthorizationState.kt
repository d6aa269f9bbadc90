/*
 * Authorization flow states, each carrying a name and optional session data; Idle is fixed at the
 * name idle with no session data.
 */
package com.selviren.mobile.sdk.core.authorization

import androidx.annotation.RestrictTo

@RestrictTo
sealed class AuthorizationState(val name: String, val sessionData: AuthorizationSessionData?) {

    @RestrictTo
    class Idle : AuthorizationState("idle", null) {
        companion object {
            /**
             * Shared Idle instance. Idle is not a data class, so equality checks compare
             * references.
             */
            val instance = Idle()
        }
    }

    @RestrictTo
    class Auth(name: String, sessionData: AuthorizationSessionData?) :
        AuthorizationState(name, sessionData)

    @RestrictTo
    class TokenExchange(name: String, sessionData: AuthorizationSessionData?) :
        AuthorizationState(name, sessionData)

    companion object
}
