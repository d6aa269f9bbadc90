/*
 * Reports this screen to the shared analytics base as the booking choose-person prompt; the
 * manager goes to the base, and the data source is only exposed as a property.
 */
package se.soltador.app.screen.booking.changeemployee

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class ChangeEmployeeAnalytics(
    analyticsManager: AnalyticsManager,
    val analyticsSource: ChangeEmployeeAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen =
        Analytic.Screen.BOOKING_CHOOSE_PERSON_PROMPT
}
