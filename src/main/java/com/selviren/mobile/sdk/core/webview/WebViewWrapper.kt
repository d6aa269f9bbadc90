package com.selviren.mobile.sdk.core.webview

import android.webkit.WebView
import androidx.annotation.RestrictTo

/**
 * One of the SDK's web views with its [role].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class WebViewWrapper(val webView: WebView, val role: WebViewRole)
