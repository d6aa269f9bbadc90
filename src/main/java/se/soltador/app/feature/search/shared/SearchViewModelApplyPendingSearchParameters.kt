/*
 * Cancels any search in flight and starts a full refresh that is logged with the given context.
 * The refresh uses the params already in uiState.
 */
package se.soltador.app.feature.search.shared

internal fun SearchViewModel.applyPendingSearchParameters(
    searchContext: SearchContext?,
) {
    restartSearch {
        setUiState(fetchResults(searchContext, refresh = true))
    }
}
