/*
 * Holds the place screen's whole state in one data class: the place, its tabs and selected tab
 * index, favorite and share data, navigation, error, snackbar and dialog state. It also carries
 * the loading state that UiState requires.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.place.v2.PlaceModalDestinations
import se.soltador.design.components.TabConfig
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
    override val loadingState: LoadingState
) : UiState
