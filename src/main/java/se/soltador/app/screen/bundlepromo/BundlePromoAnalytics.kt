/*
 * Logs bundle promo page views with no properties. For example, logScreen(2) sends the event named
 * bundle_promo_2.
 */
package se.soltador.app.screen.bundlepromo

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class BundlePromoAnalytics constructor(
    manager: AnalyticsManager,
) : NewBaseAnalytics(manager, "bundle_promo") {
    val screenName: String = "bundle_promo"

    fun logScreen(index: Int) {
        trackEvent(eventName = screenName + "_" + index, eventPropertyList = emptyList())
    }
}
