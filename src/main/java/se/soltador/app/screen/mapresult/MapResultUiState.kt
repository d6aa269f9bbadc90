package se.soltador.app.screen.mapresult

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AppLocation
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.ResultClusterItem
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.design.mp.components.util.LoadingState

/**
 * UI state representing the state of the MapResult screen
 */
internal data class MapResultUiState(
    val searchParams: SearchParams,
    val searchResults: List<PlaceSearchResult>,
    val searchResultEntries: List<Map.Entry<AppLocation, List<PlaceSearchResult>>>,
    val resultClusterItems: List<ResultClusterItem>,
    val selectedResult: PlaceSearchResult?,
    val activeFilterCount: Int,
    val initialSearch: Boolean,
    val showEmptyResultText: Boolean,
    val showSearchButton: Boolean,
    val hasError: Boolean,
    val dialogToShow: MapResultDialogs?,
    override val loadingState: LoadingState
) : UiState
