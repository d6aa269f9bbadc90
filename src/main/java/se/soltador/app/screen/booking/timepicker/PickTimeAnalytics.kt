/*
 * Reports this screen's analytics as the choose-time booking step. analyticsListener stays public
 * so callers can ask for the flow's starting point.
 */
package se.soltador.app.screen.booking.timepicker

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class PickTimeAnalytics(
    analyticsManager: AnalyticsManager,
    val analyticsListener: PickTimeAnalyticsDataSource,
) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen =
        Analytic.Screen.BOOKING_STEP_CHOOSE_TIME
}
