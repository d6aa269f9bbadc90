package se.soltador.app.screen.favorites.v2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.withMinimumDelay
import se.soltador.app.manager.firebase.shouldShowNps
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.util.LoadingState

class FavoritesViewModel(displayBackButton: Boolean) : ViewModel() {
    private val favoritesRepository = FavoritesRepository()
    private val amplitudeManager = DependencyProvider.provideAmplitudeManager()
    private val preferenceManager = DependencyProvider.providePreferenceManager()
    private val remoteConfigManager = DependencyProvider.provideRemoteConfigManager()

    /**
     * Starts in INITIAL_LOADING; only getFavorites moves it to NONE, and init never calls it, so
     * the screen must.
     */
    var uiState by mutableStateOf(
        FavoriteUiState(displayBackButton, emptyList(), false, null, false, false, LoadingState.INITIAL_LOADING)
    )

    private val analytics = FavoritesAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        originPage = "favorites"
    )

    init {
        analytics.trackScreenView()

        viewModelScope.launch {
            // Collected for the ViewModel's lifetime; each emission replaces only middleBanner.
            amplitudeManager.getExperimentFlags().collect { amplitudeFlags ->
                uiState = uiState.copy(
                    middleBanner = amplitudeFlags.middleBannerFavourites
                )
            }
        }

        if (shouldShowNps(remoteConfigManager, preferenceManager)) {
            // The current date-time is read as UTC and stored as epoch milliseconds before the
            // prompt is flagged.
            preferenceManager.saveNpsShownTime(DateTimeUtils.currentDateTime().toInstant(ZoneOffset.UTC).toEpochMilli())

            uiState = uiState.copy(
                showNPS = true
            )
        }
    }

    fun getFavorites() {
        viewModelScope.launch {
            val favoritesResponse = withMinimumDelay(600L) {
                favoritesRepository.dataSource.getFavorites()
            }
            // Copies uiState as it is when the response arrives, keeping banner or NPS changes
            // made meanwhile.
            uiState = if (favoritesResponse is NetworkResult.Success) {
                val list = favoritesResponse.data.favorites
                uiState.copy(
                    favorites = list,
                    loadingState = LoadingState.NONE
                )
            } else {
                // Any non-success result drops previously loaded favorites.
                uiState.copy(
                    favorites = emptyList(),
                    hasError = true,
                    loadingState = LoadingState.NONE
                )
            }
        }
    }
}
