/*
 * Supplies the booking flow manager and optional starting point that the select-service analytics
 * reads.
 */
package se.soltador.app.screen.booking.selectservice

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.manager.booking.BookingFlowManager

interface SelectServiceAnalyticsDataSource {
    val bookingFlowManager: BookingFlowManager
    val startingPoint: BookingFlowStartingPoint?
}
