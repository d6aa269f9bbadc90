/*
 * Reports map place analytics under the company map screen constant, leaving tracking to
 * BaseAnalytics through the given manager.
 */
package se.soltador.app.screen.mapplace

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class MapPlaceAnalytics(
    analyticsManager: AnalyticsManager,
    val listener: MapPlaceAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {

    override fun getScreen() = Analytic.Screen.COMPANY_MAP
}
