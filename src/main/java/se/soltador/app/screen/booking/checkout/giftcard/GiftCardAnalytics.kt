/*
 * Analytics for the gift card screen; it passes the manager and the given screen name straight to
 * NewBaseAnalytics and adds no members.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class GiftCardAnalytics(
    analyticsManager: AnalyticsManager,
    screen: String
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screen
)
