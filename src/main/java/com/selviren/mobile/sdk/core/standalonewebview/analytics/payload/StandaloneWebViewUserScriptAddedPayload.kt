/*
 * Analytics payload named standaloneWebView for an added user script; each read of parameters
 * builds a new map with keys js and injectionTime, either of which may hold null.
 */
package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewUserScriptAddedPayload(
    private val javaScriptSource: String?,
    private val injectionTime: String?,
) : AnalyticsPayload {

    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?> get() = mutableMapOf(
        "js" to javaScriptSource,
        "injectionTime" to injectionTime,
    )

    companion object
}
