/*
 * Analytics payload named standaloneWebView for loaded HTML; each read of parameters builds a new
 * one-entry map under the key data, whose value may be null.
 */
package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewNavigationLoadHTMLPayload(
    private val data: String?,
) : AnalyticsPayload {

    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?> get() = mutableMapOf(
        "data" to data,
    )

    companion object
}
