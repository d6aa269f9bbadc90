/*
 * Holds one immutable snapshot of the search screen's state. It covers the active parameters and
 * sort modes, three result lists, the total count as raw and formatted values, a paging token,
 * banners, flags, pending navigation or dialog requests and the loading state that UiState
 * requires.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.SortMode
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.mp.components.util.LoadingState

/**
 * As a data class, copy() derives updated states and equality compares every field.
 */
data class SearchUiState (
        val searchParams: SearchParams,
        val sortModes: List<SortMode>,
        val searchResults: List<PlaceSearchResult>,
        val nearbyResults: List<PlaceSearchResult>,
        val popularResults: List<PlaceSearchResult>,
        val totalSearchResultCount: Int,
        val totalSearchResultCountFormatted: String,
        val nextPageToken: String?,
        val emptyStateSearchText: String,
        val locationActive: Boolean,
        val userDrivenNavigation: SearchUserNavigation?,
        val dialogToShow: SearchDialogs?,
        val hasError: Boolean,
        val useColumnOptimizationTechnique: Boolean,
        val isSistaMinuten: Boolean,
        val topBanner: BannerData?,
        val middleBanner: BannerData?,
        val middleBannerPosition: Int,
        override val loadingState: LoadingState
) : UiState
