package com.selviren.mobile.sdk.core.webview

import android.webkit.WebView
import androidx.annotation.RestrictTo

/**
 * Keeps the SDK's web views: finds the wrapper of a web view and hears when one has loaded a page.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface WebViewStateController {

    fun findWrapper(webView: WebView): WebViewWrapper?

    fun onPageFinished(webView: WebView)
}
