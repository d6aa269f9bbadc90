package com.selviren.mobile.sdk.api.payments

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * An error of a [KlarnaPaymentView]; [action] names the call that failed (e.g. "Load"), and
 * [invalidFields] lists the form fields the session refused, when there are any.
 */
class KlarnaPaymentsSDKError(
    override val name: String,
    override val message: String,
    override val isFatal: Boolean,
    val action: String?,
    val invalidFields: List<String>?,
    override val sessionId: String?
) : KlarnaMobileSDKError(name, message, isFatal, sessionId)
