/*
 * Creates the messenger for the sandboxed browser feature and provides the analytics helpers it
 * uses when a show attempt fails. The messenger reaches back into this controller for its
 * dependency container, which supplies the activity, the custom tabs launcher and the analytics
 * delegate.
 */
package com.selviren.mobile.sdk.core.feature.sandboxbrowser

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.action.ActionMessenger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ResultPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.general.URLPayload
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.feature.FeatureActionController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class SandboxBrowserController(dependencyContainer: DependencyContainer?) : FeatureActionController {

    /**
     * This is mutable and may read as null, in which case every logging call here becomes a no-op
     * through the safe calls.
     */
    var dependencyContainer: DependencyContainer? by WeakReferenceDelegate(dependencyContainer)

    /**
     * Each call builds a fresh handler and messenger. Both take the container's current analytics
     * delegate, which is null if the container is already gone.
     */
    override fun createActionMessenger(): ActionMessenger {
        val actionHandler = SandboxBrowserActionHandler(this, dependencyContainer?.analyticsLoggerDelegate)
        return SandboxBrowserActionMessenger(actionHandler, dependencyContainer?.analyticsLoggerDelegate)
    }

    /**
     * Builds an event from the given reason and message and tags it with the url.
     */
    fun trackFailedEvent(reason: String, message: String, url: String) {
        val event = AnalyticsEvent.create(reason, message)
        event.addPayload(URLPayload(url))
        dependencyContainer?.analyticsLoggerDelegate?.logEvent(event)
    }

    /**
     * The result payload is fixed to false, and the messenger calls this only on its failure
     * branches.
     */
    fun trackShowResult(url: String) {
        val event = createAnalyticsEvent(Analytics.Event.SANDBOX_BROWSER_SHOW_RESULT)
        event.addPayload(URLPayload(url))
        event.addPayload(ResultPayload(false))
        dependencyContainer?.analyticsLoggerDelegate?.logEvent(event)
    }
}
