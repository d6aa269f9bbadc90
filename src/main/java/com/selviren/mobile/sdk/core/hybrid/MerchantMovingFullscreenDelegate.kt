/*
 * Forwards fullscreen steps carried by web view messages to a KlarnaFullscreenEventCallback
 * supplied by the merchant, rather than moving any views itself. Each override pulls the WebView
 * out of the message's wrapper. replaceWebView and restoreWebView report onFullscreenClosed, while
 * moveWebView and replaceOverlay report onFullscreenLoaded. If the wrapper is not a WebViewWrapper
 * or yields no web view, the method logs an error and does not call the callback. The callback is
 * mutable and is read on every message, so it must be set before messages arrive for the merchant
 * to receive them.
 */
package com.selviren.mobile.sdk.core.hybrid

import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.delegates.MovingFullscreenDelegate
import com.selviren.mobile.sdk.core.webview.WebViewWrapper

import kotlin.reflect.KProperty

internal class MerchantMovingFullscreenDelegate protected constructor() : MovingFullscreenDelegate(false) {

    val analyticsLoggerDelegate: AnalyticsLoggerDelegate? = null

    /**
     * While this is null, valid messages are dropped without any log, because only a missing web
     * view is logged.
     */
    var fullscreenCallback: KlarnaFullscreenEventCallback? = null

    override fun replaceWebView(message: WebViewMessage, controller: NativeFunctionsController) {
        // The as? cast turns a wrapper of any other type into null instead of throwing, so that
        // case takes the logging branch.
        val target = (message.wrapper as? WebViewWrapper)?.webView
        if (target != null) {
            fullscreenCallback?.onFullscreenClosed(target)
        } else {
            logError(
                this,
                "replaceWebView: Web view source in this message was lost. This should be reported to the merchant."
            )
        }
    }

    /**
     * This reports a close just as replaceWebView does, so the merchant cannot tell a restore from
     * a replace.
     */
    override fun restoreWebView(message: WebViewMessage, controller: NativeFunctionsController) {
        val target = (message.wrapper as? WebViewWrapper)?.webView
        if (target != null) {
            fullscreenCallback?.onFullscreenClosed(target)
        } else {
            logError(
                this,
                "restoreWebView: Web view source in this message was lost. This should be reported to the merchant."
            )
        }
    }

    /**
     * A move counts as the fullscreen being loaded, just as replaceOverlay does.
     */
    override fun moveWebView(message: WebViewMessage, controller: NativeFunctionsController) {
        val target = (message.wrapper as? WebViewWrapper)?.webView
        if (target != null) {
            fullscreenCallback?.onFullscreenLoaded(target)
        } else {
            logError(
                this,
                "moveWebView: Web view source in this message was lost. This should be reported to the merchant."
            )
        }
    }

    override fun replaceOverlay(message: WebViewMessage, controller: NativeFunctionsController) {
        val target = (message.wrapper as? WebViewWrapper)?.webView
        if (target != null) {
            fullscreenCallback?.onFullscreenLoaded(target)
        } else {
            logError(
                this,
                "replaceOverlay: Web view source in this message was lost. This should be reported to the merchant."
            )
        }
    }

    /**
     * Holds property references to both fields in declaration order.
     */
    companion object {
        @JvmField
        val propertyDelegates: Array<KProperty<Any?>> = arrayOf(
            MerchantMovingFullscreenDelegate::analyticsLoggerDelegate,
            MerchantMovingFullscreenDelegate::fullscreenCallback
        )
    }
}
