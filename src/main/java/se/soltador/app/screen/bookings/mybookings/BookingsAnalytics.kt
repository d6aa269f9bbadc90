package se.soltador.app.screen.bookings.mybookings

import se.soltador.app.manager.analytics.AnalyticsManager

/**
 * Pairs the analytics manager with an enabled flag passed alongside it.
 */
class BookingsAnalytics(
    val analyticsManager: AnalyticsManager,
    val enabled: Boolean,
)
