/*
 * Carries one event string as an analytics payload, and its parameter map is taken unchanged from
 * the default that AnalyticsPayload provides.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.general

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload

@RestrictTo
internal data class MultiComponentEventSentPayload(val event: String) : AnalyticsPayload {

    override val parameters: Map<String, String?> get() {
        return super.parameters
    }

    override val name: String
        get() = throw NotImplementedError()
}
