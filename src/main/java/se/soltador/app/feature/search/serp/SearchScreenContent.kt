/*
 * Builds the lazy list body of the search results screen. An error state yields one
 * SearchErrorContent item; otherwise searchResults fills the scope with the state, callbacks and
 * item spacing.
 */
package se.soltador.app.feature.search.serp

import androidx.compose.foundation.lazy.LazyListScope
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.ui.searchResults
import se.soltador.design.icons.Icons

class SearchScreenContent(
    val uiState: SearchUiState,
    val onReload: () -> Unit,
    val onPlaceClick: (SearchResult) -> Unit,
    val onSortClick: (Any?) -> Unit,
    val onFilterClick: (Any?) -> Unit,
    val itemSpacing: Float,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (uiState.hasError) {
            scope.item { SearchErrorContent() }
        } else {
            // The same icon value is passed for both icon parameters of searchResults.
            val icon = Icons.Ui.x
            searchResults(
                scope,
                uiState,
                icon,
                icon,
                onReload,
                onPlaceClick,
                onSortClick,
                onFilterClick,
                itemSpacing,
            )
        }
    }
}
