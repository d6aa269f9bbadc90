/*
 * Describes one payments action as an analytics payload whose parameters map every field to a
 * nullable string. The create factory lets callers set only the fields that apply and leaves the
 * rest null. The parameters getter builds a new map on every read, so it always reflects the
 * current field values.
 */
package com.selviren.mobile.sdk.core.payments.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.payments.PaymentsActions

internal data class PaymentActionPayload(
    val action: PaymentsActions?,
    val sessionId: String?,
    val merchantName: String?,
    val purchaseCountry: String?,
    val sessionData: String?,
    val autoFinalize: Boolean?,
    val authToken: String?,
    val showForm: Boolean?,
    val approved: Boolean?,
    val finalizeRequired: Boolean?
) : AnalyticsPayload {

    override val name: String get() = "payments"

    /**
     * Booleans become "true" or "false" and the action contributes its value. Absent fields stay
     * as null entries, so all ten keys are always present.
     */
    override val parameters: Map<String, String?> get() = mapOf(
        "action" to action?.value,
        "sessionId" to sessionId,
        "merchantName" to merchantName,
        "purchaseCountry" to purchaseCountry,
        "sessionData" to sessionData,
        "autoFinalize" to autoFinalize?.toString(),
        "authToken" to authToken,
        "showForm" to showForm?.toString(),
        "approved" to approved?.toString(),
        "finalizeRequired" to finalizeRequired?.toString()
    )

    companion object {

        // Only action is required. For example, create(action, approved = true) yields parameters
        // holding the action's value, approved as "true" and eight null entries.
        fun create(
            action: PaymentsActions?,
            sessionId: String? = null,
            merchantName: String? = null,
            purchaseCountry: String? = null,
            sessionData: String? = null,
            autoFinalize: Boolean? = null,
            authToken: String? = null,
            showForm: Boolean? = null,
            approved: Boolean? = null,
            finalizeRequired: Boolean? = null
        ) = PaymentActionPayload(
            action = action,
            sessionId = sessionId,
            merchantName = merchantName,
            purchaseCountry = purchaseCountry,
            sessionData = sessionData,
            autoFinalize = autoFinalize,
            authToken = authToken,
            showForm = showForm,
            approved = approved,
            finalizeRequired = finalizeRequired
        )
    }
}
