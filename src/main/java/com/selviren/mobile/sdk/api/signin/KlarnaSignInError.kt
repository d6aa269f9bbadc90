/*
 * Sign-in error carried as a KlarnaMobileSDKError, with params defaulting to an empty map when
 * omitted.
 */
package com.selviren.mobile.sdk.api.signin

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * Error type for Klarna SDK SignIn Component.
 */
data class KlarnaSignInError
/**
 * The internal constructor means only this module creates these errors, while outside callers can
 * still read every field.
 */
internal constructor(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    override val sessionId: String?,
    override val params: Map<String, Any> = emptyMap()
) : KlarnaMobileSDKError(name, message, isFatal, sessionId, params) {

    internal object ParamKey

    companion object
}
