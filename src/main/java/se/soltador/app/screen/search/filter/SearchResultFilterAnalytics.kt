/*
 * Binds BaseAnalytics to the search filters screen by reporting SEARCH_FILTERS as its screen; it
 * adds nothing else.
 */
package se.soltador.app.screen.search.filter

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class SearchResultFilterAnalytics(
    amplitudeManager: AnalyticsManager,
) : BaseAnalytics(amplitudeManager) {
    override fun getScreen(): Analytic.Screen = Analytic.Screen.SEARCH_FILTERS
}
