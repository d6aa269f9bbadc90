/*
 * Reports a payment view callback to analytics. It sends the callback class name, instance id and
 * method under the keys className, instanceId and method, and each value may be null.
 */
package com.selviren.mobile.sdk.core.payments.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class PaymentViewCallbackPayload(
    val callbackClassName: String?,
    val callbackInstanceId: String?,
    val method: String?
) : AnalyticsPayload {

    override val name: String get() = "paymentViewCallback"

    override val parameters: Map<String, String?> get() = mapOf(
        "className" to callbackClassName,
        "instanceId" to callbackInstanceId,
        "method" to method
    )
}
