/*
 * Reports the outcome of a sign-in redirect, its state, error, error description and redirect URI,
 * as a signInRedirect analytics event.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInRedirectPayload(
    val state: String?,
    val error: String?,
    val errorDescription: String?,
    val redirectUri: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInRedirect"

    /**
     * Each key is always present, so a successful redirect still carries error and
     * errorDescription entries, just with null values.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "state" to state,
            "error" to error,
            "errorDescription" to errorDescription,
            "redirectUri" to redirectUri
        )

    companion object
}
