/*
 * Records, as a "merchantCallback" payload, the class of a callback a merchant registered or
 * removed.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Names the callback type a merchant registered (or removed) on a component.
 */
@RestrictTo
data class MerchantCallbackInstancePayload(val className: String?) : AnalyticsPayload {

    /**
     * The same name as MerchantCallbackCalledPayload, so both merge under "merchantCallback" in
     * one event.
     */
    override val name: String
        get() = "merchantCallback"

    override val parameters: Map<String, String?>
        get() = mapOf("className" to className)

    companion object {
        // Class.name gives the binary name, so a nested class appears as Outer$Inner; a null class
        // gives a null className.
        fun create(callbackClass: Class<*>?): MerchantCallbackInstancePayload =
            MerchantCallbackInstancePayload(callbackClass?.name)
    }
}
