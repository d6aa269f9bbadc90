/*
 * Reports the identity provider's configuration, authorization and token endpoints plus its issuer
 * as a signInIdpConfiguration analytics event, copying each string field unchanged.
 */
package com.selviren.mobile.sdk.core.authorization.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class SignInIdpConfigurationPayload(
    val configurationEndpoint: String?,
    val authEndpoint: String?,
    val tokenEndpoint: String?,
    val issuer: String?
) : AnalyticsPayload {

    override val name: String
        get() = "signInIdpConfiguration"

    /**
     * The map always holds exactly these four keys, and any endpoint that was not supplied is sent
     * as a null value.
     */
    override val parameters: Map<String, String?>
        get() = mapOf(
            "configurationEndpoint" to configurationEndpoint,
            "authEndpoint" to authEndpoint,
            "tokenEndpoint" to tokenEndpoint,
            "issuer" to issuer
        )

    companion object
}
