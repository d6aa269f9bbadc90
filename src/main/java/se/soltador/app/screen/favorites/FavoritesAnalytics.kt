/*
 * Adds nothing to NewBaseAnalytics and only forwards the analytics manager and the screen name to
 * the base constructor.
 */
package se.soltador.app.screen.favorites

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class FavoritesAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName
)
