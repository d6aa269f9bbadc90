/*
 * Names the choose-person booking step for analytics through getScreen, and exposes a data source
 * whose starting point callers add to logged events.
 */
package se.soltador.app.screen.booking.selectemployee

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class SelectEmployeeAnalytics(
    manager: AnalyticsManager,
    val dataSource: SelectEmployeeAnalyticsDataSource
) : BaseAnalytics(manager) {

    override fun getScreen(): Analytic.Screen {
        return Analytic.Screen.BOOKING_STEP_CHOOSE_PERSON
    }
}
