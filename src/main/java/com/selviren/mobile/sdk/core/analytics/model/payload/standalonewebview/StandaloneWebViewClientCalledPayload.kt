/*
 * Analytics payload recording a call on a standalone web view's client, with the method name and
 * optional URL, error and extra parameters.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.standalonewebview

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewClientCalledPayload(val method: String, val url: String?, val error: String?, val extraParams: String?) : AnalyticsPayload {

    /**
     * Stored as a field rather than computed by a getter, but it holds the same shared event name.
     */
    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "method" to method,
            "url" to url,
            "error" to error,
            "extraParams" to extraParams
        )
}
