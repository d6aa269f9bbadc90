/*
 * Binds the confirm-selection analytics to the BOOKING_STEP_CONFIRM_SELECTION screen through
 * BaseAnalytics. It also exposes the data source that supplies booking flow values for these
 * events.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class ConfirmSelectedServicesAnalytics(
    analyticsManager: AnalyticsManager,
    val dataSource: ConfirmSelectedServicesAnalyticsDataSource,
) : BaseAnalytics(analyticsManager) {
    override fun getScreen() = Analytic.Screen.BOOKING_STEP_CONFIRM_SELECTION
}
