/*
 * Analytics payload named standaloneWebView for a removed interface; each read of parameters
 * builds a new map whose single key name may hold null.
 */
package com.selviren.mobile.sdk.core.standalonewebview.analytics.payload

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewJSInterfaceRemovedPayload(
    private val interfaceName: String?,
) : AnalyticsPayload {

    override val name: String = "standaloneWebView"

    override val parameters: Map<String, String?> get() = mutableMapOf(
        "name" to interfaceName,
    )
}
