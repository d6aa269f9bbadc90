/*
 * Logs analytics for the choose-service booking step: the screen-shown event carries company
 * entities from the booking flow manager and, when the data source has a starting point, a
 * starting-point entity.
 */
package se.soltador.app.screen.booking.selectservice

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics
import se.soltador.app.utils.AnalyticsUtils

class SelectServiceAnalytics(
    analyticsManager: AnalyticsManager,
    val dataSource: SelectServiceAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen =
        Analytic.Screen.BOOKING_STEP_CHOOSE_SERVICE

    fun trackScreenShown() {
        // The spread passes each company entity as its own vararg, and the last argument is null
        // when there is no starting point.
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.BOOKING_STEP_CHOOSE_SERVICE,
            *with(AnalyticsUtils) { dataSource.bookingFlowManager.getCompanyInfoAnalytics().companyEntities() },
            dataSource.startingPoint?.let { AnalyticsUtils.bookingStartingPointEntity(it) }
        )
    }
}
