/*
 * The home screen's view model builds a first UI state from the session location, a stored tooltip
 * flag and the fixed category list. Each later change copies that state and replaces only the
 * fields it concerns, whether banner settings, recent places or location. Dependencies are pulled
 * from DependencyProvider in init before the first state reads location and preferences. onCreate
 * and getAmplitudeFlags each start a collector in viewModelScope, and each call adds another.
 * One-shot navigation signals go out through lazily created LiveEvent fields.
 */
package se.soltador.app.screen.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.HomeCategories
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.utils.RequestUtils

class HomeViewModel(application: BokaApplication) : BaseViewModel(application) {

    internal val locationManager: AppLocationManager
    internal val repository: AppSessionRepository
    private val userSessionRepository: UserSessionRepository
    private val preferenceManager: PreferenceManager

    private val amplitudeManager: AmplitudeManager
    internal val stringProvider: StringProvider

    /**
     * Each event holder is created the first time it is read, whether by an observer or by a
     * method posting to it.
     */
    internal val lazyAnnouncements by lazy { LiveEvent<SearchResultsModel>() }
    internal val lazyBannerState by lazy { LiveEvent<AutocompleteKeywordModel>() }

    internal val lazyErrorEvent by lazy { LiveEvent<PlaceArgs>() }
    internal val lazyCategoriesEvent by lazy { LiveEvent<String>() }
    internal val lazyCategoryClickEvent by lazy { LiveEvent<Unit>() }

    internal val analytics = HomeAnalytics(analyticsManager)
    private val _uiState: MutableState<HomeScreenUiState>

    /**
     * Reads and writes go straight to the Compose MutableState, so an assignment made here
     * triggers recomposition just like the copies made inside the class.
     */
    var uiState: HomeScreenUiState
        get() = _uiState.value
        set(value) {
            _uiState.value = value
        }

    /**
     * ViewModel initialization
     */
    init {
        // Every dependency is assigned before _uiState, because the first state needs
        // locationManager and preferenceManager.
        locationManager = DependencyProvider.provideAppLocationManager()
        repository = DependencyProvider.provideAppSessionRepository()
        userSessionRepository = DependencyProvider.provideUserSessionRepository()
        preferenceManager = DependencyProvider.providePreferenceManager()

        amplitudeManager = DependencyProvider.provideAmplitudeManager()
        stringProvider = provider

        val locationFound = locationManager.getSessionLocation()
        // The flag is inverted below, so the tooltip shows only while the preference says it has
        // not yet been shown.
        val isRenneNorTooltipShown = preferenceManager.isRenneNorShown()
        _uiState = mutableStateOf(
                HomeScreenUiState(
                    recentPlaces = emptyList(),
                    appSessionLocation = locationFound,
                    categories = HomeCategories.categories,
                    aboveAllBanner = null,
                    topBanner = null,
                    bottomBanner = null,
                    showRenneNorTooltip = !isRenneNorTooltipShown
                )
            )

    }

    /** Released in [onCleared]. */
    internal var stateObserver: ((AppSessionLocation) -> Unit)? = { location ->
        _uiState.value = uiState.copy(appSessionLocation = location)
    }

    override fun onCleared() {
        // Clearing the reference drops the lambda, which captures this view model.
        stateObserver = null
    }

    /**
     * Amplitude collection for banner to update the UI state in real time
     */
    fun getAmplitudeFlags() {
        viewModelScope.launch {
            amplitudeManager.getBannerConfigurations().collect {
                // Each emission copies the current state, so recentPlaces, location and the
                // tooltip flag survive while the three banner slots are replaced.
                _uiState.value = uiState.copy(
                    aboveAllBanner = it.aboveAllBannerHome,
                    topBanner = it.topBannerHome,
                    bottomBanner = it.bottomBannerHome
                )
            }
        }
    }

    /**
     * Collecting place details to update the UI state in real time.
     */
    fun onCreate() {
        viewModelScope.launch {
            userSessionRepository.placeDetails.collect {
                // Each emitted list replaces recentPlaces in full; the other fields are carried
                // over by the copy.
                _uiState.value = uiState.copy(recentPlaces = it)
            }
        }
    }

    fun openLastMinuteCategory() {
        viewModelScope.launch {
            // Unit carries no data; the emission alone tells observers that the last-minute
            // category was tapped.
            lazyCategoryClickEvent.value = Unit
        }
    }

    fun openWellnessCategory() {
        viewModelScope.launch {
            // The URL is built from the stored server environment and the home screen's analytics
            // name, so the page opened matches the environment in use.
            lazyCategoriesEvent.value =
                RequestUtils.getWellnessCardURL(
                    preferenceManager.getServerEnvironment(),
                    Analytic.Screen.HOME.screenName
                )
        }
    }

    fun openGiftCardCategory() {
        viewModelScope.launch {
            // This shares lazyCategoriesEvent with the wellness card, so its observers get a URL
            // string whichever of the two cards was tapped.
            lazyCategoriesEvent.value =
                RequestUtils.getUniversalGiftCardURL(
                    preferenceManager.getServerEnvironment(),
                    Analytic.Screen.HOME.screenName
                )
        }
    }
}
