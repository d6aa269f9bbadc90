/*
 * Tags search-results analytics with the SEARCH_RESULTS screen and builds a query property from
 * the model that the data source currently exposes.
 */
package se.soltador.app.screen.search.results

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics

class SearchResultsAnalytics(
    analyticsManager: AnalyticsManager,
    val queryProvider: SearchResultsAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {

    override fun getScreen(): Analytic.Screen = Analytic.Screen.SEARCH_RESULTS

    /**
     * Recomputed on each read, so it always carries the query of whatever model is current.
     */
    val queryEntity: AnalyticEntity
        get() = AnalyticEntity(Analytic.Property.QUERY, queryProvider.model.query)

}
