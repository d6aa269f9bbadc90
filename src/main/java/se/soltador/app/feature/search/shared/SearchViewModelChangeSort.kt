package se.soltador.app.feature.search.shared

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SearchViewModel.changeSort() {
    // The new sort mode must already be in searchParams.
    viewModelScope.launch {
        setUiState(fetchResults(searchContext = null, refresh = true))
    }
}
