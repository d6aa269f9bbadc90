package com.selviren.mobile.sdk.api.signin.model

/**
 * The tokens a finished sign-in hands to the host in the "KlarnaSignInToken" product event.
 */
data class KlarnaSignInToken(
    val accessToken: String?,
    val refreshToken: String?,
    val idToken: String?,
    val expiresIn: String?,
    val scope: String?,
    val tokenType: String?
)
