package com.selviren.mobile.sdk.bridge

/**
 * What analytics reads from any payment view the SDK drives.
 */
interface PaymentViewAbstraction {
    val category: String?
    val isAvailable: Boolean
    val isLoaded: Boolean
}
