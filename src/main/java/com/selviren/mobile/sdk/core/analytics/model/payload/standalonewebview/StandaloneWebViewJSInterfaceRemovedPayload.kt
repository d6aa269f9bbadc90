/*
 * Analytics payload for a JavaScript interface removed from a standalone web view. Its event name
 * and key match the added payload exactly, so only the class tells them apart.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.standalonewebview

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewJSInterfaceRemovedPayload(val interfaceName: String?) : AnalyticsPayload {

    override val name: String
        get() = "standaloneWebView"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "name" to interfaceName
        )
}
