/*
 * Analytics payload named standaloneWebView, built from a non-null url and method; its parameters
 * getter returns an empty map on every read.
 */
package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewNavigationLoadURLPayload(
    private val url: String,
    private val method: String,
) : AnalyticsPayload {

    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?> get() = mapOf()
}
