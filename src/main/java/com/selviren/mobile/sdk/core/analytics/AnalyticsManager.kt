package com.selviren.mobile.sdk.core.analytics

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent

/**
 * Takes the analytics events of one SDK component; the callers hand over the event builder, and
 * the manager completes and sends it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface AnalyticsManager {

    fun logEvent(builder: AnalyticsEvent.Builder)
}
