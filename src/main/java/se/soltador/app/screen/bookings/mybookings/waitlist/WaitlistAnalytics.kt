/*
 * Ties waitlist analytics to a screen name; it adds no members and inherits everything from
 * NewBaseAnalytics.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class WaitlistAnalytics(
    analyticsManager: AnalyticsManager,
    screenName: String
) : NewBaseAnalytics(
    analyticsManager = analyticsManager,
    screenName = screenName
)
