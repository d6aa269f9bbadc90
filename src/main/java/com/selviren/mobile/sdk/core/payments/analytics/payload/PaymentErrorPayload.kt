/*
 * Describes a payments error as an analytics payload. It reports the action, the invalid fields,
 * whether the error is fatal, and a public flag that defaults to true.
 */
package com.selviren.mobile.sdk.core.payments.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.payments.PaymentsActions
import com.selviren.mobile.sdk.core.util.toJsonArray

internal data class PaymentErrorPayload(
    val action: PaymentsActions?,
    val invalidFields: List<String>?,
    val isFatal: Boolean?,
    val isPublic: Boolean = true
) : AnalyticsPayload {

    override val name: String get() = "paymentsError"

    override val parameters: Map<String, String?> get() = mapOf(
        "action" to action?.value,
        "invalidFields" to if (invalidFields == null) null else invalidFields.toJsonArray().toString(),
        "isFatal" to (isFatal?.toString()),
        "isPublic" to isPublic.toString()
    )

    companion object
}
