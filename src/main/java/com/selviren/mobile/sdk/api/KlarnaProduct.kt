package com.selviren.mobile.sdk.api

/**
 * The provider products a component can offer; [value] is the product's name in analytics.
 */
enum class KlarnaProduct(val value: String) {
    KLARNA_PAYMENTS("klarnaPayments"),
    KLARNA_SIGN_IN("klarnaSignIn"),
    KLARNA_EXPRESS_CHECKOUT("klarnaExpressCheckout"),
    KLARNA_OSM("klarnaOSM"),
    KLARNA_POST_PURCHASE("klarnaPostPurchase");

    fun toSet(): Set<KlarnaProduct> = setOf(this)
}
