/*
 * Sends analytics events for the bundles screen through the base analytics class, which is given
 * the manager and current screen name.
 */
package se.soltador.app.screen.account.myaccount.bundles

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class BundlesAnalytics(
  analyticsManager: AnalyticsManager,
  currentScreenName: String,
) : NewBaseAnalytics(analyticsManager, currentScreenName) {

  /**
   * The caller chooses the event name, and every call attaches one property: TRIGGER_SOURCE with
   * the value "bundle_details".
   */
  fun trackBundleDetails(event: String) {
    trackEvent(
      eventName = event,
      eventPropertyList = listOf(
        AnalyticEntity(
          property = Analytic.Property.TRIGGER_SOURCE,
          value = "bundle_details",
        ).toEventProperty(),
      ),
    )
  }

}
