package se.soltador.app.screen.bookings.mybookings

import se.soltador.app.manager.analytics.AnalyticsManager

/**
 * Pairs the analytics manager with whether the list shows upcoming (true) or finished bookings.
 */
class BookingsAnalytics(
    val analyticsManager: AnalyticsManager,
    val upcoming: Boolean,
)
