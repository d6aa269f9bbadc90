/*
 * Logs the screen-shown event for the choose-time booking step. It pulls company data and the
 * booking starting point from a data source the caller supplies.
 */
package se.soltador.app.screen.booking.pitcktime

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics
import se.soltador.app.utils.AnalyticsUtils

class PickTimeAnalytics(
    analyticsManager: AnalyticsManager,
    private val dataSource: PickTimeAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {
    override fun getScreen(): Analytic.Screen = Analytic.Screen.BOOKING_STEP_CHOOSE_TIME

    fun trackScreenShown() {
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            getScreen(),
            *with(AnalyticsUtils) {
                dataSource.getCompanyInfoAnalytics().companyEntities()
            },
            dataSource.getBookingFlowStartingPoint()?.let {
                AnalyticsUtils.bookingStartingPointEntity(it)
            }
        )
    }
}
