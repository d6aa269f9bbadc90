package com.selviren.mobile.sdk.core.analytics.model.payload

import android.webkit.WebView

/**
 * The web view an event concerns: its role and the URL it shows.
 */
internal class WebViewPayload private constructor(
    private val role: String?,
    private val url: String?
) : AnalyticsPayload {
    override val name: String = "webView"
    override val parameters: Map<String, String?> get() = mapOf("role" to role, "url" to url)

    companion object {
        fun create(webView: WebView?, role: String?): WebViewPayload = WebViewPayload(role, webView?.url)
    }
}
