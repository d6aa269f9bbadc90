/*
 * Implements SearchFiltersSessionDataHelper with fixed values: a default filter state and an empty
 * preview list. Both update methods ignore their arguments, so neither flow ever changes.
 */
package se.soltador.app.screen.search.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.screen.search.filter.SearchResultFilterState

/**
 * Silences the static-analysis warning about the two deliberately empty method bodies.
 */
@Suppress("EmptyFunctionBlock")
class StubSearchFiltersSessionDataHelper : SearchFiltersSessionDataHelper {
    override val filterState: StateFlow<SearchResultFilterState> = MutableStateFlow(SearchResultFilterState())

    override fun updateFilterState(searchResultFilterState: SearchResultFilterState) {
    }

    override val placePreviews: StateFlow<List<PlacePreview>> = MutableStateFlow<List<PlacePreview>>(emptyList())

    override fun setPlacePreviews(placePreviews: ArrayList<PlacePreview>) {
    }
}
