/*
 * Picks the analytics screen name for a bookings list from its upcoming flag and keeps the manager
 * that reports it.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager

class BookingsAnalytics(
    val analyticsManager: AnalyticsManager,
    private val upcoming: Boolean
) {
    /**
     * Worked out on each read: true gives the upcoming screen and false gives the finished one.
     */
    val screen: Analytic.Screen
        get() =
            when (upcoming) {
                true -> Analytic.Screen.MY_BOOKINGS_UPCOMING
                else -> Analytic.Screen.MY_BOOKINGS_FINISHED
            }
}
