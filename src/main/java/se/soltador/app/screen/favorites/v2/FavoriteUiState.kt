/*
 * Describes the favorites screen's state as one immutable snapshot.
 */
package se.soltador.app.screen.favorites.v2

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.design.mp.components.util.LoadingState

/**
 * Changes are made with copy(), and loadingState fulfils the UiState contract. A null middleBanner
 * means there is no banner data.
 */
data class FavoriteUiState(
    val displayBackButton: Boolean,
    val favorites: List<PlacePreview>,
    val hasError: Boolean,
    val middleBanner: BannerData?,
    val navigatedFromFavorites: Boolean,
    val showNPS: Boolean,
    override val loadingState: LoadingState,
) : UiState
