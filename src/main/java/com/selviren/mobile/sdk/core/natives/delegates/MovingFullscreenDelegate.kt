package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * Carries out the moving fullscreen's messages: the web view named in the message is replaced,
 * restored, moved, or its overlay replaced. [handlesWebViews] is false for a delegate that hands
 * these transitions on instead of moving the web views itself.
 */
internal abstract class MovingFullscreenDelegate(val handlesWebViews: Boolean) {

    abstract fun replaceWebView(message: WebViewMessage, controller: NativeFunctionsController)

    abstract fun restoreWebView(message: WebViewMessage, controller: NativeFunctionsController)

    abstract fun moveWebView(message: WebViewMessage, controller: NativeFunctionsController)

    abstract fun replaceOverlay(message: WebViewMessage, controller: NativeFunctionsController)
}
