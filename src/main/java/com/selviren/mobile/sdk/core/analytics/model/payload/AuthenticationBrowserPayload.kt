/*
 * Carries an authentication browser URL, its redirect URI and a support flag. parameters always
 * emits all three keys, with the flag written as "true" or "false".
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

public class AuthenticationBrowserPayload(
    public val url: String?,
    public val redirectUri: String?,
    public val authenticationBrowserSupported: Boolean
) : AnalyticsPayload {

    public companion object {}

    override val name: String = "authenticationBrowser"
    override val parameters: Map<String, String?>
        get() = mapOf(
            "url" to url,
            "isAuthenticationBrowserSupported" to authenticationBrowserSupported.toString(),
            "authenticationBrowserRedirectUri" to redirectUri,
        )
}
