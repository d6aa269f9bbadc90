/*
 * Builds the "paymentView" analytics payload from a payment view. The companion's fromAbstraction
 * copies category, availability, load state and instance id from a possibly null
 * PaymentViewAbstraction, marks it deprecated unless it is a KlarnaPaymentView, and records the
 * class name of the activity hosting it. The parameters getter then turns these fields into a
 * string map.
 */
package com.selviren.mobile.sdk.core.payments.analytics.payload

import android.view.View
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.bridge.PaymentViewAbstraction
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.util.getInstanceId
import com.selviren.mobile.sdk.core.util.platform.findActivity

internal data class PaymentViewPayload(
    val category: String?,
    val isAvailable: Boolean?,
    val isLoaded: Boolean?,
    val deprecated: Boolean?,
    val instanceId: String?,
    val windowClassName: String?
) : AnalyticsPayload {
    override val name get() = "paymentView"

    /**
     * Booleans become "true" or "false". Missing values stay in the map as null rather than being
     * left out, so all six keys are always present.
     */
    override val parameters: Map<String, String?> get() {
        return mapOf(
            "category" to category,
            "isAvailable" to isAvailable?.toString(),
            "isLoaded" to isLoaded?.toString(),
            "deprecated" to deprecated.toString(),
            "instanceId" to instanceId,
            "windowClassName" to windowClassName
        )
    }

    /**
     * Passing null gives null for every field except deprecated, which is true because null is not
     * a KlarnaPaymentView. windowClassName is set only when the abstraction is also an Android
     * View and findActivity returns an activity.
     */
    companion object {
        /**
         * Build a [PaymentViewPayload] for analytics from a given [PaymentViewAbstraction]
         * @param paymentViewAbstraction of an integration option to base the values off.
         * @return a [PaymentViewPayload] filled with those values.
         */
        fun fromAbstraction(
            paymentViewAbstraction: PaymentViewAbstraction?
        ) =
            PaymentViewPayload(
                category = paymentViewAbstraction?.category,
                isAvailable = paymentViewAbstraction?.isAvailable,
                isLoaded = paymentViewAbstraction?.isLoaded,
                deprecated = paymentViewAbstraction !is KlarnaPaymentView,
                instanceId = paymentViewAbstraction?.getInstanceId(),
                windowClassName = (paymentViewAbstraction as? View)?.findActivity()?.javaClass?.name
            )
    }
}
