/*
 * Supplies the booking flow's starting point, or null, for analytics events.
 */
package se.soltador.app.screen.booking.selectemployee

import se.soltador.app.common.model.BookingFlowStartingPoint

interface SelectEmployeeAnalyticsDataSource {
    val startingPoint: BookingFlowStartingPoint?
}
