package com.selviren.mobile.sdk.core.expresscheckout

import com.selviren.mobile.sdk.core.expresscheckout.delegate.ExpressCheckoutResponseDelegate

/**
 * A controller for wrapping the successful response or error from Native.
 */
internal class ExpressCheckoutController() : ExpressCheckoutResponseDelegate.InternalKlarnaExpressCheckoutCallback {

}
