/*
 * Holds the favorites screen state: the chosen sort mode, the list, an error flag, an optional
 * middle banner and at most one open dialog. A new state starts in initial loading with an empty
 * list.
 */
package se.soltador.app.screen.favorites

import se.soltador.app.common.core.UiState
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.mp.components.util.LoadingState

data class FavoriteUiState(
    val sortMode: FavoritesSortMode,
    val favorites: List<FavoriteItem> = emptyList(),
    val hasError: Boolean = false,
    val middleBanner: BannerData? = null,
    val dialogToShow: FavoritesDialog? = null,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
) : UiState
