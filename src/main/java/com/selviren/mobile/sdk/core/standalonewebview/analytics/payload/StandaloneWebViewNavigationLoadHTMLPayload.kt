package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * Carries the loaded HTML under the key "data". A null value is kept as a null entry.
 */
internal data class StandaloneWebViewNavigationLoadHTMLPayload(
    private val data: String?,
) : AnalyticsPayload {

    override val analyticsName: String = "standaloneWebView"

    override fun toMap(): Map<String, String?> = mutableMapOf(
        "data" to data,
    )

    companion object
}
