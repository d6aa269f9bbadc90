/*
 * Action handler contract whose default method reports a missing native controller as an analytics
 * event through an optional logger delegate.
 */
package com.selviren.mobile.sdk.core.action

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.MissingControllerPayload

@RestrictTo
internal interface ActionHandler {

    val analyticsLoggerDelegate: AnalyticsLoggerDelegate?

    /**
     * To add analytics debug information on missing  Native controller
     * **/
    fun reportMissingController(
        errorMessage: String,
        description: String
    ) {
        // With no delegate set, the report is dropped silently.
        analyticsLoggerDelegate?.let { analyticsLogDelegate ->
            val event = AnalyticsEvent.create("actionHandlerMissingController", errorMessage)
            // Attaches the description as payload before logging, so the event carries it.
            event.addPayload(MissingControllerPayload(description))
            analyticsLogDelegate.logEvent(event)
        }
    }
}
