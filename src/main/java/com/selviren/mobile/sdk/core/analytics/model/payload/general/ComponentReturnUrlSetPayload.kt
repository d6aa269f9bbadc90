package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

/**
 * The return URL a component was given; null when it was cleared.
 */
@RestrictTo
data class ComponentReturnUrlSetPayload(val returnUrl: String?) : AnalyticsPayload {

    override val name: String
        get() = "component"

    override val parameters: Map<String, String?>
        get() = mapOf("returnUrl" to returnUrl)
}
