/*
 * Declares what the pick-time screen supplies for analytics: company info and an optional booking
 * flow starting point.
 */
package se.soltador.app.screen.booking.pitcktime

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics

interface PickTimeAnalyticsDataSource {

    fun getCompanyInfoAnalytics(): CompanyInfoAnalytics

    fun getBookingFlowStartingPoint(): BookingFlowStartingPoint?
}
