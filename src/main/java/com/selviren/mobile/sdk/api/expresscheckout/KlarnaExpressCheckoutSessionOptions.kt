package com.selviren.mobile.sdk.api.expresscheckout

/**
 * Options for an ExpressCheckout session, either client-side or server-side.
 */
sealed class KlarnaExpressCheckoutSessionOptions {
    /**
     * A client-side ExpressCheckout session.
     */
    class ClientSideSession() : KlarnaExpressCheckoutSessionOptions()

    /**
     * A server-side ExpressCheckout session.
     */
    class ServerSideSession() : KlarnaExpressCheckoutSessionOptions()
}
