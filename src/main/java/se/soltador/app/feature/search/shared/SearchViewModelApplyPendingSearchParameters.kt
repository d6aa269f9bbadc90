package se.soltador.app.feature.search.shared

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SearchViewModel.applyPendingSearchParameters(
    searchContext: SearchContext?,
) {
    // Uses the searchParams already stored in the UI state.
    searchJob?.cancel()
    searchJob = viewModelScope.launch {
        setUiState(fetchResults(searchContext, refresh = true))
    }
}
