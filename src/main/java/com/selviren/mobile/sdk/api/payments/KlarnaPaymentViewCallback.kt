package com.selviren.mobile.sdk.api.payments

/**
 * Receives the outcome of each call on a [KlarnaPaymentView]; every call ends in one of these
 * methods, on the main thread.
 */
interface KlarnaPaymentViewCallback {
    fun onInitialized(view: KlarnaPaymentView)

    fun onLoaded(view: KlarnaPaymentView)

    fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean)

    fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?)

    fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onErrorOccurred(view: KlarnaPaymentView, error: KlarnaPaymentsSDKError)
}
