/*
 * Makes BaseAnalytics report events from the rate-app sheet under the BOOKING_CONFIRMATION screen.
 */
package se.soltador.app.screen.booking.rateapp

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class RateAppAnalytics(manager: AnalyticsManager) : BaseAnalytics(manager) {
    override fun getScreen() = Analytic.Screen.BOOKING_CONFIRMATION
}
