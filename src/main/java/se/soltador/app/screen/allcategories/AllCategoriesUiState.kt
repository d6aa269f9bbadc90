/*
 * Holds the letter-grouped category names and an optional pending search-results navigation.
 */
package se.soltador.app.screen.allcategories

import se.soltador.app.screen.search.results.SearchResultsModel

data class AllCategoriesUiState(
    val categories: Map<String, List<String>> = emptyMap(),
    val navigateToSearchResult: SearchResultsModel? = null,
)
