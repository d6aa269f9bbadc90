package com.selviren.mobile.sdk.core.authorization

import androidx.annotation.RestrictTo

/**
 *
 * This class is used to manage the data for Authorization Token in the SDK.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class AuthorizationToken internal constructor(
    val accessToken: String?,
    val refreshToken: String?,
    val idToken: String?,
    val expiresIn: Long?,
    val scope: String?,
    val tokenType: String?
) {

    /**
     * Two tokens are equal only when all six fields match; a null field equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        // Checking for the same reference
        if (this === other) return true

        // Checking for the same type
        if (other !is AuthorizationToken) return false

        // Then we can compare the fields themselves.
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (idToken != other.idToken) return false
        if (expiresIn != other.expiresIn) return false
        if (scope != other.scope) return false
        if (tokenType != other.tokenType) return false

        return true
    }

    /**
     * Uses the same six fields as equals, so equal tokens always get equal hashes.
     */
    override fun hashCode(): Int {
        // hashCode on a nullable value gives 0 for null, so a token with every field null hashes
        // to 0.
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode() // 31 is the prime number
        result = 31 * result + idToken.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + tokenType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthorizationToken(" +
                "accessToken=$accessToken, refreshToken=$refreshToken, idToken=$idToken, " +
                "expiresIn=$expiresIn, scope=$scope, tokenType=$tokenType" +
                ")"
    }
}
