/*
 * Analytics payload named standaloneWebView for evaluated JavaScript; each read of parameters
 * builds a new one-entry map under the key js, whose value may be null.
 */
package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewEvaluateJSPayload(
    private val js: String?,
) : AnalyticsPayload {

    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?> get() = mutableMapOf(
        "js" to js,
    )

    companion object
}
