/*
 * Analytics payload named url that reports one URL string under the parameter key url, with the
 * value passed through as given.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

@RestrictTo
data class URLPayload(val url: String): AnalyticsPayload {

    override val name: String
        get() = "url"

    override val parameters: Map<String, String> get() {
        return mapOf(
            "url" to url
        )
    }
}
