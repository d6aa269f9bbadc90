package com.selviren.mobile.sdk.core.analytics

import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.log.logDebug

/**
 * Sends events of the parts that have no product container (the redirect activities): through
 * [analyticsManager] when there is one, else into the SDK's log as the managers do.
 */
internal class AnalyticsTracker(private val analyticsManager: AnalyticsManager?) {

    fun send(builder: AnalyticsEvent.Builder) {
        analyticsManager?.let { return it.logEvent(builder) }
        val event = builder.build()
        logDebug("${event.level} ${event.name}: ${event.payloads}")
    }
}
