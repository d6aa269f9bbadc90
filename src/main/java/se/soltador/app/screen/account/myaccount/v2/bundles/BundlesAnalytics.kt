/*
 * Sends analytics events for the bundle details screen through the shared analytics manager and
 * screen name that NewBaseAnalytics holds.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class BundlesAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName,
) {
    /**
     * Uses the given action as the event name and attaches one property, a TRIGGER_SOURCE of
     * "bundle_details". It returns whatever trackEvent returns.
     */
    fun trackBundleDetailsAction(action: String) = trackEvent(
        eventName = action,
        eventPropertyList = listOf(
            AnalyticEntity(
                property = Analytic.Property.TRIGGER_SOURCE,
                value = "bundle_details"
            ).toEventProperty()
        )
    )
}
