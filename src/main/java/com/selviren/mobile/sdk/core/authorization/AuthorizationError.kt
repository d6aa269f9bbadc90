/*
 * Authorization failure error that passes its name, message, fatal flag, optional session id and
 * params to the SDK's base error class.
 */
package com.selviren.mobile.sdk.core.authorization

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.KlarnaMobileSDKError

@RestrictTo
data class AuthorizationError(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    override val sessionId: String?,
    override val params: Map<String, Any> = AuthorizationErrorDefaults.params
) : KlarnaMobileSDKError(name, message, isFatal, sessionId, params) {
    /**
     * Shared empty map used when no params are given.
     */
    object AuthorizationErrorDefaults {
        val params: Map<String, Any> = emptyMap()
    }

    @RestrictTo
    companion object
}
