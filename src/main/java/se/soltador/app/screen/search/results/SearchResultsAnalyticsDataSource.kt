/*
 * Supplies the current search-results model that analytics reads the query from.
 */
package se.soltador.app.screen.search.results

interface SearchResultsAnalyticsDataSource {
    val model: SearchResultsModel
}
