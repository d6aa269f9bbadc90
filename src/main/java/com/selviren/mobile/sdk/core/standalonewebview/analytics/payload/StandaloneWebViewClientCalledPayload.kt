/*
 * Analytics payload named standaloneWebView for a call on the standalone web view client. Each
 * read of parameters builds a new map with method, url, error and extraParams, where the last
 * three may map to null.
 */
package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewClientCalledPayload(
    private val method: String,
    private val url: String?,
    private val error: String?,
    private val extraParams: String?,
) : AnalyticsPayload {

    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?> get() = mutableMapOf(
        "method" to method,
        "url" to url,
        "error" to error,
        "extraParams" to extraParams,
    )
}
