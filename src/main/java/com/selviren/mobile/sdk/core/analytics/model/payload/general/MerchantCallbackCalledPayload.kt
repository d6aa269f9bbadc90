package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Tells which method of the merchant's callback the SDK called, and with what (the event's action
 * or the error's name).
 */
@RestrictTo
data class MerchantCallbackCalledPayload(
    val className: String?,
    val methodName: String?,
    val argument: String?
) : AnalyticsPayload {

    override val name: String
        get() = "merchantCallback"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "className" to className,
            "methodName" to methodName,
            "argument" to argument
        )

    companion object {
        fun create(callbackClass: Class<*>?, methodName: String?, argument: String?): MerchantCallbackCalledPayload =
            MerchantCallbackCalledPayload(callbackClass?.name, methodName, argument)
    }
}
