/*
 * Reports ID token details as a signInIdToken analytics event, passing each string field unchanged
 * under the key of the same name.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInIdTokenPayload(
    val audience: String?,
    val issuer: String?,
    val expiresIn: String?,
    val authTime: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInIdToken"

    /**
     * All four keys are always present, so an unset value shows up as a null entry instead of
     * being left out.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "audience" to audience,
            "issuer" to issuer,
            "expiresIn" to expiresIn,
            "authTime" to authTime
        )

    companion object
}
