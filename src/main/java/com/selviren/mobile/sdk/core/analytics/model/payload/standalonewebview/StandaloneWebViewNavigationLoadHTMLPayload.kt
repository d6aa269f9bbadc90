/*
 * Analytics payload for HTML loaded directly into a standalone web view, reporting the loaded data
 * string, possibly null, under the key data.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.standalonewebview

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewNavigationLoadHTMLPayload(val data: String?) : AnalyticsPayload {
    companion object {}

    override val name: String
        get() = "standaloneWebView"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "data" to data
        )
}
