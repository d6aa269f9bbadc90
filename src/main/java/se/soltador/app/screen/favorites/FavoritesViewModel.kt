/*
 * Holds the favorites screen state in one Compose state value. Every change copies the current
 * FavoriteUiState and swaps the whole object in. Loads run in viewModelScope through getFavorites,
 * which waits for the service, maps each place into a FavoriteItem and reports either the list or
 * an error flag. Construction also subscribes to banner configuration and may open the NPS sheet.
 * The click handlers only log analytics events.
 */
package se.soltador.app.screen.favorites

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZoneOffset
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.fromPartialPlaceDetails
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.typeName
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.shouldShowNps
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState

internal class FavoritesViewModel : ViewModel() {
    private val repository = FavoritesRepository()
    private val amplitudeManager = DependencyProvider.provideAmplitudeManager()
    private val preferenceManager = DependencyProvider.providePreferenceManager()
    val remoteConfigManager: FirebaseRemoteConfigManager = DependencyProvider.provideFirebaseRemoteConfigManager()

    /**
     * The starting sort mode comes from the session user, falling back to RECENTLY_ADDED when
     * there is no user or no saved mode.
     */
    private val uiState = mutableStateOf(
        FavoriteUiState(
            sortMode = DependencyProvider.provideUserSessionRepository().user.value?.favoritesSortMode
                ?: FavoritesSortMode.RECENTLY_ADDED,
        )
    )
    val analytics =
        FavoritesAnalytics(DependencyProvider.provideAnalyticsManager(), "favorites")

    init {
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope. Each emission reads the state at
            // that moment and replaces only middleBanner, so the other fields survive.
            amplitudeManager.getBannerConfigurations().collect {
                setUiState(getUiState().copy(middleBanner = it.middleBannerFavourites))
            }
        }
        // The timestamp is stored before the sheet is requested. It is the current local date-time
        // read as UTC, in epoch milliseconds.
        if (remoteConfigManager.shouldShowNps(preferenceManager)) {
            preferenceManager.setNpsDelayedTimestamp(
                DateTimeUtils.nowLocalDateTime().toInstant(ZoneOffset.UTC)
                    .toEpochMilli())
            setUiState(
                getUiState().copy(
                    dialogToShow = FavoritesDialog.NpsSheet,
                )
            )
        }
    }

    private suspend fun getFavorites(
        sortMode: FavoritesSortMode?,
    ): FavoriteUiState {
        // The request is wrapped in workAtLeast with WORK_AT_LEAST_TIMEOUT (600), so even a fast
        // answer is held to that minimum.
        val response = workAtLeast(WORK_AT_LEAST_TIMEOUT) {
            // A null sort mode sends a null key, leaving the order to the service.
            repository.favoritesService.getFavorites(sortMode?.key)
        }

        // Any result other than Success counts as an error. The list is cleared rather than
        // keeping the previous favorites.
        return if (response is NetworkResult.Success) {
            val listOfFavoriteItems = response.value.favorites.map { placePreview ->
                FavoriteItem(
                    place = placePreview.toPartialPlaceDetails(),
                    hasCampaign = placePreview.placeSettings.isCampaignAvailable,
                    hasNewServices = placePreview.newServices?.isNotEmpty() == true,
                )
            }
            // The copy is taken when the response arrives, so dialog or banner changes made during
            // the request are kept.
            getUiState().copy(
                favorites = listOfFavoriteItems,
                hasError = false,
                loadingState = LoadingState.NONE,
            )
        } else {
            getUiState().copy(
                favorites = emptyList(),
                hasError = true,
                loadingState = LoadingState.NONE,
            )
        }
    }

    fun getUiState(): FavoriteUiState = uiState.value

    private fun setUiState(uiState: FavoriteUiState) {
        this.uiState.value = uiState
    }

    private var sortJob: Job? = null

    fun onSortModeChanged(sortMode: FavoritesSortMode) {
        // A new sort mode cancels the previous sort request, so the latest selection sets the state.
        sortJob?.cancel()
        sortJob = viewModelScope.launch {
            setUiState(getFavorites(sortMode))
        }
    }

    /**
     * Unlike sort requests, this load and tryAgainClicked are not tracked in sortJob. They can
     * overlap a sort request, and whichever finishes last sets the list.
     */
    fun populateFavorites() {
        viewModelScope.launch {
            setUiState(getFavorites(null))
        }
    }

    fun tryAgainClicked() {
        viewModelScope.launch {
            setUiState(getFavorites(null))
        }
    }

    /** Loads the list when the screen is created (FavoritesLoadAction 0). */
    fun onCreate() {
        // The error flag is cleared at once, before the asynchronous load reports its own result.
        setUiState(getUiState().copy(hasError = false))
        populateFavorites()
    }

    /** Reports the screen as shown on every resume (FavoritesLoadAction 1). */
    fun onResume() = analytics.trackScreenShown()

    fun showSortModeDialog() = setUiState(getUiState().copy(dialogToShow = FavoritesDialog.SortModeSheet))

    fun closeDialog() = setUiState(getUiState().copy(dialogToShow = null))

    /** Logs the banner's own analytics event, if it has one (FavoritesEventLambda 0). */
    fun onBannerClicked(data: BannerData) {
        // Nothing is logged when the banner has no cta or the cta has no event.
        data.cta?.analyticsEvent?.let { event ->
            analytics.analyticsManager.logCustomScreenEvent(
                event, Analytic.Screen.FAVORITES, AnalyticEntity(Analytic.Property.BANNER_TYPE, data.typeName())
            )
        }
    }

    /** Logs the company click before the place opens (FavoritesEventLambda 1). */
    fun onFavoriteClicked(item: FavoriteItem) {
        val place = item.place
        val rating = place.rating
        // Logs the click with the place's company entities spread in, then the starting point and
        // the rating average and count. Without a rating, both rating helpers receive null.
        analytics.analyticsManager.logEventForScreen(
            Analytic.Event.COMPANY_CLICKED, "favorites",
            *with(AnalyticsUtils) { place.fromPartialPlaceDetails().companyEntities() },
            AnalyticEntity(Analytic.Property.SEARCH_STARTING_POINT, "favorites"),
            AnalyticsUtils.ratingsAverageEntity(rating?.formattedScore),
            AnalyticsUtils.numberOfRatingsEntity(rating?.ratingCount)
        )
    }
}
