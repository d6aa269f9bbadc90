/*
 * Handles a filter change in four steps. It forwards the new map to a callback and records the
 * filters in the view model's state. It then clears all results and selection and marks the state
 * as loading. Finally it launches a refetch bounded by the map region visible at that moment.
 */
package se.soltador.app.screen.mapresult

import androidx.lifecycle.viewModelScope
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.launch
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.design.mp.components.util.LoadingState

internal class FilterChangeHandler(
    private val onFiltersChanged: (Map<SearchFilterMode, Boolean>) -> Unit,
    private val viewModel: MapResultViewModel,
    private val cameraPositionState: CameraPositionState,
) : (Map<SearchFilterMode, Boolean>) -> Unit {
    override fun invoke(newFilters: Map<SearchFilterMode, Boolean>) {
        onFiltersChanged(newFilters)
        // Read before the coroutine starts, so the fetch uses the region shown when the filter
        // changed; it is null while the map has no projection yet.
        val mapBounds = cameraPositionState.projection?.visibleRegion?.latLngBounds
        viewModel.setUiState(viewModel.getUiState().copy(
            searchParams = viewModel.getUiState().searchParams.copy(
                filters = viewModel.getUiState().searchParams.filters.mapValues { newFilters[it.key] == true },
            ),
            searchResults = emptyList(),
            searchResultEntries = emptyList(),
            resultClusterItems = emptyList(),
            selectedResult = null,
            activeFilterCount = newFilters.values.count { it },
            showSearchButton = false,
            loadingState = LoadingState.LOADING,
        ))
        viewModel.viewModelScope.launch {
            ChangeFiltersFetch(viewModel, mapBounds)(this)
        }
    }
}
