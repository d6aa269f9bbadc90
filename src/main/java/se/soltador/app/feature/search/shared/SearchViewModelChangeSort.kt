package se.soltador.app.feature.search.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

internal fun SearchViewModel.changeSort() {
    // The new sort mode must already be in searchParams.
    restartSearch {
        setUiState(fetchResults(searchContext = null, refresh = true))
    }
}

/** The sort sheet over the model's results: the chosen mode goes into its search params and the results are fetched again. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchSortSheet(viewModel: SearchViewModel, onDismiss: () -> Unit, onOpenLocationSettings: () -> Unit) {
    val state = viewModel.uiState
    SortModeSheet(
        sortModes = state.sortModes,
        mode = state.searchParams.sortMode,
        onSortModeChanged = { mode ->
            viewModel.setUiState(state.copy(searchParams = state.searchParams.copy(sortMode = mode)))
            viewModel.changeSort()
        },
        onDismiss = onDismiss,
        onOpenLocationSettingsClick = onOpenLocationSettings,
    )
}
