/*
 * Analytics payload for a URL navigation in a standalone web view, reporting the URL and the
 * method, either of which may be null.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.standalonewebview

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewNavigationLoadURLPayload(val url: String?, val method: String?) : AnalyticsPayload {

    override val name: String
        get() = "standaloneWebView"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "url" to url,
            "method" to method
        )
}
