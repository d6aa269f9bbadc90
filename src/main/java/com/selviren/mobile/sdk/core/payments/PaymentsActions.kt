package com.selviren.mobile.sdk.core.payments

/**
 * The calls a payment view forwards to its session; [value] is the action's name in messages.
 */
enum class PaymentsActions(val value: String) {
    Initialize("initialize"),
    Load("load"),
    LoadPaymentReview("loadPaymentReview"),
    Authorize("authorize"),
    Reauthorize("reauthorize"),
    Finalize("finalize")
}
