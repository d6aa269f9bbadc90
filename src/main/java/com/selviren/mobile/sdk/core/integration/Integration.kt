/*
 * Names the SDK product that a component belongs to, so one value carries both the product's
 * identifier and whether the host reached it through a deprecated API. The three products that
 * have deprecated APIs are classes built with that flag. Every other product is a singleton object
 * whose flag is fixed at false. Serialization goes through IntegrationSerializer, not the
 * generated serializer.
 */
package com.selviren.mobile.sdk.core.integration

import kotlinx.serialization.Serializable

/**
 * Which of the SDK's products a component is; Payments, Hybrid and Checkout also say whether the
 * host uses them through their deprecated API.
 */
@Serializable(with = IntegrationSerializer::class)
sealed class Integration(val identifier: IntegrationIdentifier, val deprecated: Boolean) {

    /**
     * Each identifier carries its string form, e.g. POST_PURCHASE is "postPurchase".
     */
    enum class IntegrationIdentifier(val value: String) {
        PAYMENTS("payments"),
        HYBRID("hybrid"),
        CHECKOUT("checkout"),
        OSM("osm"),
        POST_PURCHASE("postPurchase"),
        STANDALONE_WEBVIEW("standaloneWebView"),
        EXPRESS_BUTTON("expressButton"),
        EXPRESS_CHECKOUT("expressCheckout"),
        SIGN_IN("signIn"),
        SIGN_IN_BUTTON("signInButton"),
        KLARNA_NETWORK("klarnaNetwork")
    }

    /**
     * A new instance is built for each use, since the flag can differ between uses.
     */
    class Payments(deprecated: Boolean) : Integration(IntegrationIdentifier.PAYMENTS, deprecated)
    class Hybrid(deprecated: Boolean) : Integration(IntegrationIdentifier.HYBRID, deprecated)
    class Checkout(deprecated: Boolean) : Integration(IntegrationIdentifier.CHECKOUT, deprecated)
    object OSM : Integration(IntegrationIdentifier.OSM, false)
    object PostPurchase : Integration(IntegrationIdentifier.POST_PURCHASE, false)
    object StandaloneWebView : Integration(IntegrationIdentifier.STANDALONE_WEBVIEW, false)
    object ExpressButton : Integration(IntegrationIdentifier.EXPRESS_BUTTON, false)
    object ExpressCheckout : Integration(IntegrationIdentifier.EXPRESS_CHECKOUT, false)
    object SignIn : Integration(IntegrationIdentifier.SIGN_IN, false)
    object SignInButton : Integration(IntegrationIdentifier.SIGN_IN_BUTTON, false)
    object KlarnaNetwork : Integration(IntegrationIdentifier.KLARNA_NETWORK, false)
}
