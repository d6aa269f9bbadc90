package com.selviren.mobile.sdk.api

import com.selviren.mobile.sdk.core.integration.Integration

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

    companion object {
        /**
         * The products a component of [integration] offers; integrations that host no single
         * product of their own (hybrid, checkout, standalone web view, network) offer none.
         */
        internal fun fromIntegration(integration: Integration): Set<KlarnaProduct> = when (integration) {
            is Integration.Payments -> KLARNA_PAYMENTS.toSet()
            is Integration.SignIn, is Integration.SignInButton -> KLARNA_SIGN_IN.toSet()
            is Integration.ExpressButton, is Integration.ExpressCheckout -> KLARNA_EXPRESS_CHECKOUT.toSet()
            is Integration.OSM -> KLARNA_OSM.toSet()
            is Integration.PostPurchase -> KLARNA_POST_PURCHASE.toSet()
            else -> emptySet()
        }
    }
}
