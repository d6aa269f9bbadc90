package se.soltador.app.screen.booking.timepicker

import se.soltador.app.common.model.BookingFlowStartingPoint

/**
 * Held as PickTimeAnalytics.analyticsListener; gives the booking flow's starting point.
 */
interface PickTimeAnalyticsDataSource {
    fun getStartingPoint(): BookingFlowStartingPoint?
}
