/*
 * Implements KlarnaEventCallback with handlers that take no action. onErrorOccurred checks whether
 * the view is a WebView but does nothing in either case, and onEvent ignores its arguments.
 */
package com.selviren.mobile.sdk.core.hybrid

import android.view.View
import android.webkit.WebView

import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.callback.KlarnaEventCallback

internal class HybridSDKCallbackEventCallbackWrapper : KlarnaEventCallback {

    override fun onErrorOccurred(view: View, error: KlarnaMobileSDKError) {
        if (view is WebView) {
        }
    }

    override fun onEvent(view: View, eventName: String, params: Map<String, Any>) {
    }
}
