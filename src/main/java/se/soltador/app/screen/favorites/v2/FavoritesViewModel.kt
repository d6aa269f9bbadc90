/*
 * Holds the favorites screen state in a Compose-observable uiState that the UI reads and that the
 * coroutines here replace with copies. Creating the model logs a screen view, starts listening for
 * banner flags, and may turn on the NPS prompt. The favorites list stays empty in INITIAL_LOADING
 * until getFavorites is called, and each call rewrites the list, error flag and loading state
 * together.
 */
package se.soltador.app.screen.favorites.v2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.manager.firebase.shouldShowNps
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.favorites.WORK_AT_LEAST_TIMEOUT
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState

class FavoritesViewModel(displayBackButton: Boolean) : ViewModel() {
    private val favoritesRepository = FavoritesRepository()
    private val amplitudeManager = DependencyProvider.provideAmplitudeManager()
    private val preferenceManager = DependencyProvider.providePreferenceManager()
    private val remoteConfigManager = DependencyProvider.provideFirebaseRemoteConfigManager()

    /**
     * Every update uses copy, so each writer changes only its named fields and keeps the rest,
     * such as the back-button flag.
     */
    var uiState by mutableStateOf(
        FavoriteUiState(displayBackButton, emptyList(), false, null, false, false, LoadingState.INITIAL_LOADING)
    )

    val analytics = FavoritesAnalytics(
        manager = DependencyProvider.provideAnalyticsManager(),
        screenName = "favorites"
    )

    init {
        analytics.trackScreenView(null, emptyList())

        viewModelScope.launch {
            // This collection lasts as long as viewModelScope, and each emission overwrites only
            // middleBanner.
            amplitudeManager.getBannerConfigurations().collect { amplitudeFlags ->
                uiState = uiState.copy(
                    middleBanner = amplitudeFlags.middleBannerFavourites
                )
            }
        }

        if (remoteConfigManager.shouldShowNps(preferenceManager)) {
            // Saves the current local date-time, read as UTC, in epoch milliseconds before the
            // prompt is shown.
            preferenceManager.setNpsDelayedTimestamp(DateTimeUtils.nowLocalDateTime().toInstant(ZoneOffset.UTC).toEpochMilli())

            uiState = uiState.copy(
                showNPS = true
            )
        }
    }

    fun getFavorites() {
        viewModelScope.launch {
            val favoritesResponse = workAtLeast(WORK_AT_LEAST_TIMEOUT) {
                favoritesRepository.favoritesService.getFavorites(null)
            }
            // Any result that is not Success clears the list and sets hasError, and both branches
            // end with loadingState NONE.
            uiState = if (favoritesResponse is NetworkResult.Success) {
                val list = favoritesResponse.value.favorites
                uiState.copy(
                    favorites = list,
                    hasError = false,
                    loadingState = LoadingState.NONE
                )
            } else {
                uiState.copy(
                    favorites = emptyList(),
                    hasError = true,
                    loadingState = LoadingState.NONE
                )
            }
        }
    }
}
