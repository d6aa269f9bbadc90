/*
 * Declares the single hook for logging analytics events: an implementation receives an
 * AnalyticsEvent builder rather than a built event.
 */
package com.selviren.mobile.sdk.core.analytics

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent

@RestrictTo(LIBRARY_GROUP)
internal interface AnalyticsLoggerDelegate {

    fun logEvent(builder: AnalyticsEvent.Builder)
}
