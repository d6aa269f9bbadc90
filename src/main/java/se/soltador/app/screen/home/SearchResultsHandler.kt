/*
 * Forwards a search model straight to HomeScreenDestinations.openSearchResults; HomeFragment hands
 * it to HomeScreen as navigateToSearchResult.
 */
package se.soltador.app.screen.home

import se.soltador.app.screen.search.results.SearchResultsModel

internal class SearchResultsHandler(
    private val receiver: HomeScreenDestinations
) : (SearchResultsModel) -> Unit {

    override fun invoke(model: SearchResultsModel) = receiver.openSearchResults(model)
}
