package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics

/**
 * Supplies the confirm-selection analytics with the booking flow's values when an event is logged.
 */
interface ConfirmSelectedServicesAnalyticsDataSource {
    fun getCompanyInfoAnalytics(): CompanyInfoAnalytics
    fun getStartingPoint(): BookingFlowStartingPoint?
    fun getHasAddOnServices(): Boolean
}
