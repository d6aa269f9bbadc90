/*
 * Analytics payload for a user script added to a standalone web view, reporting the script text
 * under userScript within the shared standaloneWebView event.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.standalonewebview

import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

internal data class StandaloneWebViewUserScriptAddedPayload(val userScript: String?) : AnalyticsPayload {
    companion object {}

    override val name: String
        get() = "standaloneWebView"

    override val parameters: Map<String, String?>
        get() = mapOf(
            "userScript" to userScript
        )
}
