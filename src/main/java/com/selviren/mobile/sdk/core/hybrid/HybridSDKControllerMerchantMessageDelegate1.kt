/*
 * Adapts the KlarnaMobileSDKError constructor into a four-argument function object, shared through
 * one INSTANCE, so errors can be built from a name, message, recoverability and optional meta.
 */
package com.selviren.mobile.sdk.core.hybrid

import com.selviren.mobile.sdk.api.hybrid.KlarnaMobileSDKError

private class HybridSDKControllerMerchantMessageDelegate1 : Function4<String, String, Boolean, String?, KlarnaMobileSDKError> {
    companion object {
        val INSTANCE = HybridSDKControllerMerchantMessageDelegate1()
    }

    /**
     * Passes all four arguments through in order; meta may be null.
     */
    override fun invoke(
        errorName: String,
        errorMessage: String,
        isRecoverable: Boolean,
        meta: String?
    ) : KlarnaMobileSDKError = KlarnaMobileSDKError(errorName, errorMessage, isRecoverable, meta)
}
