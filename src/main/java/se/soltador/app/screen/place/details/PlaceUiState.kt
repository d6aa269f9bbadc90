/*
 * Gathers the whole screen state for a place: its details, share URL, favorite flag, tab list with
 * the selected tab, pending navigation, error flag, snackbar text and dialog. loadingState
 * overrides the member required by UiState.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.mp.components.util.LoadingState

data class PlaceUiState(
    val place: PartialPlaceDetails?,
    val isSistaMinuten: Boolean,
    val shareUrl: String?,
    val isFavorite: Boolean,
    val tabs: List<TabConfig>,
    val selectedTab: Int,
    val employeeClickableMap: Map<Int, Boolean>,
    val userDrivenNavigation: PlaceUserNavigation?,
    val hasError: Boolean,
    val snackBarMessage: String?,
    val dialogToShow: PlaceModalDestinations?,
    val hasLoadedAllContent: Boolean,
    override val loadingState: LoadingState,
) : UiState
