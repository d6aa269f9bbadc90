/*
 * Binds the map results screen to the shared analytics base, reporting it as SEARCH_RESULTS_MAP
 * and exposing a screen-specific data source.
 */
package se.soltador.app.screen.search.map

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class MapResultsAnalytics(
    analyticsManager: AnalyticsManager,
    val analytics: MapResultsAnalyticsDataSource
) : BaseAnalytics(
    analyticsManager
) {

    override fun getScreen(): Analytic.Screen {
        return Analytic.Screen.SEARCH_RESULTS_MAP
    }
}
