/*
 * Binds BaseAnalytics to the home screen by returning Analytic.Screen.HOME from getScreen and
 * passing the given AnalyticsManager to the base.
 */
package se.soltador.app.screen.home

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class HomeAnalytics(
    analyticsManager: AnalyticsManager
) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen = Analytic.Screen.HOME
}
