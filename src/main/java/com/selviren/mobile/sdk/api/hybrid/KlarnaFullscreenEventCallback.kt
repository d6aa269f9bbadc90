package com.selviren.mobile.sdk.api.hybrid

import android.webkit.WebView

/**
 * Tells a hybrid host when the SDK's content in its [WebView] goes fullscreen and back; a host
 * overrides what it needs.
 */
interface KlarnaFullscreenEventCallback {

    fun onFullscreenLoaded(webView: WebView) {}

    fun onFullscreenClosed(webView: WebView) {}
}
