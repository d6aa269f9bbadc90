/*
 * Screen state that pairs the current filters with display flags, all false by default, so nothing
 * is shown until they are set.
 */
package se.soltador.app.screen.search.filter

data class SearchResultFilterUiState(
    val filters: SearchResultFilterState = SearchResultFilterState(),
    val isFilterVisible: Boolean = false,
    val isTimeVisible: Boolean = false,
    val isSortVisible: Boolean = false,
    val isBundleSupportEnabled: Boolean = false,
)
