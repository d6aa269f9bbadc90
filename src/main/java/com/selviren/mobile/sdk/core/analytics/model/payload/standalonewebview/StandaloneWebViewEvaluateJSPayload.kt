/*
 * Analytics payload for JavaScript evaluated in a standalone web view, reporting the script text,
 * possibly null, under the key js.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.standalonewebview

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewEvaluateJSPayload(val js: String?) : AnalyticsPayload {
    companion object {}

    override val name: String
        get() = "standaloneWebView"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "js" to js
        )
}
