package se.soltador.app.screen.mapresult

import androidx.lifecycle.viewModelScope
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

private class FilterChangeHandler(
    private val onFiltersChanged: (Map<String, Boolean>) -> Unit,
    private val viewModel: MapResultViewModel,
    private val cameraPositionState: CameraPositionState,
) : Function1<Map<String, Boolean>, Unit> {
    override fun invoke(newFilters: Map<String, Boolean>) {
        // The caller is notified before local state is reset.
        onFiltersChanged(newFilters)
        val mapBounds = cameraPositionState.projection?.visibleRegion?.latLngBounds
        // Only keys already in filters are kept; any key missing from newFilters becomes false.
        // activeFilterCount counts every true value in newFilters. Example: filters {a, b},
        // newFilters {a=true, c=true} gives {a=true, b=false} with a count of 2.
        viewModel.uiState = viewModel.uiState.copy(
            searchParams = viewModel.uiState.searchParams.copy(
                filters = viewModel.uiState.searchParams.filters.mapValues { newFilters[it.key] == true },
            ),
            searchResults = emptyList(),
            searchResultEntries = emptyList(),
            resultClusterItems = emptyList(),
            selectedResult = null,
            activeFilterCount = newFilters.values.count { it },
            showSearchButton = false,
            loadingState = LoadingState.LOADING,
        )
        viewModel.viewModelScope.launch {
            ChangeFiltersFetch(viewModel, mapBounds)
        }
    }
}
