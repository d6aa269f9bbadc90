package com.selviren.mobile.sdk.core.authorization.io.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The claims of a sign-in ID token (the JWT's payload) that the SDK checks.
 */
@Serializable
internal data class SignInIdToken(
    @SerialName("aud") val audience: JsonElement? = null,
    @SerialName("exp") val expiry: Long? = null,
    @SerialName("iss") val issuer: String? = null,
    @SerialName("nonce") val nonce: String? = null,
    @SerialName("auth_time") val authTime: Long? = null
) {
    /** The audience as a list: one string or an array of strings; null when it is neither. */
    fun audienceList(): List<String>? = when (audience) {
        is JsonPrimitive -> audience.contentOrNull?.let { listOf(it) }
        is JsonArray -> audience.mapNotNull { it.jsonPrimitive.contentOrNull }
        else -> null
    }
}
