/*
 * Defines the waitlist analytics class, which adds nothing of its own and only forwards the
 * manager and screen name to NewBaseAnalytics.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics

class WaitlistAnalytics(
    manager: AnalyticsManager,
    screenName: String
): NewBaseAnalytics(manager, screenName) {

}
