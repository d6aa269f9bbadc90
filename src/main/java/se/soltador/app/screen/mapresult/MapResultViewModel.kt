/*
 * Holds the map result screen's state in one Compose state object, seeded from the results passed
 * in and refreshed by search requests. Results without a location are dropped, and the rest are
 * grouped by location for markers and turned into cluster items. If the seeded list is empty,
 * construction starts a fetch with no bounding box. fetchResults only builds the new state, so
 * callers such as the fetch actions must pass it to setUiState. Marker taps go through
 * selectResultInLocation, which looks a result up by location and id.
 */
package se.soltador.app.screen.mapresult

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.common.model.AppLocation
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.feature.search.shared.model.toClusterItems
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.feature.search.shared.utils.resolveSessionLocation
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.design.mp.components.util.LoadingState

internal class MapResultViewModel(
    params: SearchParams,
    initialSearchResults: List<PlaceSearchResult>,
    private val isSistaMinuten: Boolean,
    private val searchRepository: SearchRepository,
    private val locationManager: AppLocationManager,
) :
    ViewModel() {
    /**
     * Compose state: each setUiState replaces the whole value, which notifies any composable
     * reading it.
     */
    private val uiState: MutableState<MapResultUiState>
    var searchJob: Job? = null

    init {
        // Keeps only results with a location; the later `!!` on place.location relies on this
        // filtering.
        val searchResults = initialSearchResults.mapNotNull {
            it.takeIf { it.place.location != null }
        }
        val entries =
            initialSearchResults.filter { it.place.location != null }.groupBy { it.place.location!! }
                .entries.toList()
        val clusterItems = toClusterItems(ArrayList(searchResults))
        val selectedResult = searchResults.firstOrNull()
        // Counts the filters whose flag is true, so {a=true, b=false, c=true} gives 2.
        val activeFilterCount = params.filters.values.count { it }

        uiState = mutableStateOf(
            MapResultUiState(
                searchParams = params,
                searchResults = searchResults,
                searchResultEntries = entries,
                resultClusterItems = clusterItems,
                selectedResult = selectedResult,
                activeFilterCount = activeFilterCount,
                initialSearch = true,
                showEmptyResultText = false,
                hasError = false,
                showSearchButton = false,
                dialogToShow = null,
                loadingState = LoadingState.INITIAL_LOADING,
            )
        )
        // With no seeded results, the state is marked as loading and a fetch without bounds runs
        // in viewModelScope, so it is cancelled when the view model is cleared.
        if (getUiState().searchResults.isEmpty()) {
            setUiState(getUiState().copy(loadingState = LoadingState.LOADING))
            viewModelScope.launch {
                setUiState(fetchResults(bounds = null))
            }

        }
    }

    suspend fun fetchResults(bounds: LatLngBounds?): MapResultUiState {
        // appLocation may be null, which gives null lat and lng in the search request.
        val (appLocation, locationId) = resolveSessionLocation(locationManager.getSessionLocation())


        // A south-west corner at (59.3, 18.0) and a north-east corner at (59.4, 18.1) give
        // "18.0,59.3,18.1,59.4". Null bounds give no bounding box.
        val bbLatStart = bounds?.southwest?.let { AppLocation(it.latitude, it.longitude) }
        val bbLatEnd = bounds?.northeast?.let { AppLocation(it.latitude, it.longitude) }
        // Bounding box as "lon,lat,lon,lat" of the south-west and north-east corners
        val boundingBox = if (bbLatStart != null && bbLatEnd != null) {
            "${bbLatStart.longitude},${bbLatStart.latitude}," +
                    "${bbLatEnd.longitude},${bbLatEnd.latitude}"
        } else null

        val params = getUiState().searchParams
        val result = searchRepository.search(
            query = params.searchTerm,
            isSistaMinuten = isSistaMinuten,
            lat = appLocation?.latitude,
            lng = appLocation?.longitude,
            locationId = locationId,
            sorting = params.sortMode?.queryValue(),
            filters = params.filters,
            boundingBox = boundingBox
        )
        if (result is NetworkResult.Success) {
            val searchResults = result.value.queryRelatedResults.filter { it.place.location != null }
            val currentSelection = getUiState().selectedResult
            // Keeps the previous selection if it is still among the new results (compared by
            // equals). Otherwise it picks the first result, or null when the list is empty.
            val selectedResult = if (currentSelection != null && searchResults.contains(
                    currentSelection
                )
            ) {
                currentSelection
            } else {
                searchResults.firstOrNull()
            }
            // An empty result sets both initialSearch and showEmptyResultText to true, and in
            // every success case the search button is hidden and loading ends.
            return getUiState().copy(
                searchResults = searchResults,
                searchResultEntries = searchResults.groupBy { it.place.location!! }.entries.toList(),
                resultClusterItems = toClusterItems(ArrayList(searchResults)),
                selectedResult = selectedResult,
                initialSearch = searchResults.isEmpty(),
                showEmptyResultText = searchResults.isEmpty(),
                showSearchButton = false,
                loadingState = LoadingState.NONE
            )
        } else {
            // Failure keeps the existing results and selection, shows the search button again and
            // ends loading.
            return getUiState().copy(
                showSearchButton = true,
                loadingState = LoadingState.NONE
            )
        }
    }

    /**
     * Finds the entry for the exact location, then the result with the given id. If either lookup
     * fails, or location is null, the current selection stays.
     */
    fun selectResultInLocation(id: Int, location: AppLocation?) {
        val uiState = getUiState()
        val selectedPlace = uiState.searchResultEntries
            .find { (entryLocation, _) -> entryLocation == location }
            ?.value
            ?.find { it.place.id == id }
            ?: uiState.selectedResult
        setUiState(uiState.copy(selectedResult = selectedPlace))
    }

    fun getUiState(): MapResultUiState {
        return uiState.value
    }

    fun setUiState(uiState: MapResultUiState) {
        this.uiState.value = uiState
    }
}
