/*
 * Ties screen analytics to a screen by passing its manager and screen name on.
 */
package se.soltador.app.screen.favorites.v2

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

/**
 * Adds no members, so all behaviour comes from NewBaseAnalytics.
 */
class FavoritesAnalytics(
    manager: AnalyticsManager,
    screenName: String,
) : NewBaseAnalytics(
        analyticsManager = manager,
        screenName = screenName,
    )
