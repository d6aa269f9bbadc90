/*
 * Bundles several map-screen actions behind one no-argument function, chosen by kind. primary and
 * secondary are cast to whatever that kind expects, so a wrong pairing fails with a
 * ClassCastException only when invoked. Kind 0 searches the visible area, kind 1 resolves
 * permissions and then saves preferences, and kinds 2 and 3 handle a same-location entry. Every
 * other kind opens secondary as a single result.
 */
package se.soltador.app.screen.mapresult

import androidx.lifecycle.viewModelScope
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.launch
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.design.mp.components.util.LoadingState

internal class MapResultActions(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = primary as MapResultViewModel
                val cameraPositionState = secondary as CameraPositionState
                // Taken before launching, so the search covers the area visible when the button
                // was pressed; it is null if the map has no projection.
                val mapBounds = cameraPositionState.projection?.visibleRegion?.latLngBounds
                viewModel.setUiState(
                    viewModel.getUiState().copy(
                        showSearchButton = false,
                        loadingState = LoadingState.LOADING,
                    )
                )
                // Cancels any earlier search still running, so only the newly stored job keeps
                // fetching.
                viewModel.searchJob?.cancel()
                viewModel.searchJob = viewModel.viewModelScope.launch {
                    SearchThisAreaFetch(viewModel, mapBounds)(this)
                }
            }

            1 -> {
                // Casts to function types are unchecked because of erasure, so a mismatch surfaces
                // only when the function is called.
                val resolvePermissions = primary as () -> Unit
                val saveUserPreferences = secondary as () -> Unit
                resolvePermissions.invoke()
                saveUserPreferences.invoke()
            }

            2 -> {
                val onResultClick = primary as (PlaceSearchResult) -> Unit
                val entry = secondary as Map.Entry<*, *>
                // Uses the entry's first result; an empty list throws here.
                onResultClick((entry.value as List<*>)[0] as PlaceSearchResult)
            }

            3 -> {
                val viewModel = primary as MapResultViewModel
                val entry = secondary as Map.Entry<*, *>
                val results = entry.value as List<PlaceSearchResult>
                viewModel.setUiState(
                    viewModel.getUiState().copy(
                        dialogToShow = MapResultDialogs.MultipleResultsInSameLocationDialog(results),
                    )
                )
            }

            else -> {
                val onResultClick = primary as (PlaceSearchResult) -> Unit
                onResultClick(secondary as PlaceSearchResult)
            }
        }
    }
}
