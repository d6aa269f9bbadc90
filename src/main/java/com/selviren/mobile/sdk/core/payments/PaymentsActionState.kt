package com.selviren.mobile.sdk.core.payments

/** Where one of a payment view's actions stands; every action starts [IDLE]. */
internal enum class PaymentsActionState {
    IDLE
}
