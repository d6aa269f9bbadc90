package com.selviren.mobile.sdk.core.authorization.io.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sign-in identity provider's configuration (its OpenID discovery document), as far as the
 * SDK reads it.
 */
@Serializable
internal data class SignInConfiguration(
    @SerialName("authorization_endpoint") val authorizationEndpoint: String? = null,
    @SerialName("token_endpoint") val tokenEndpoint: String? = null,
    @SerialName("issuer") val issuer: String? = null
)
