/*
 * Drives a location autocomplete screen by watching a Compose text field and fetching location
 * suggestions after a pause in typing. Each text change cancels the pending lookup, waits 400 ms,
 * then asks the repository for up to ten locations near a reference location. The single UI state
 * object holds the field, both result lists, the loading flag and navigation, and is replaced by
 * copies from both the text collector and the delayed lookup. Results for a blank field become
 * fallback results, which are shown again on later blank input.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.AppSessionLocation.CurrentAppSessionLocation
import se.soltador.app.common.model.AppSessionLocation.DefaultAppSessionLocation
import se.soltador.app.common.model.AppSessionLocation.UserDefinedAppSessionLocation
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.common.helper.LocationDataHelper
import se.soltador.app.screen.search.autocomplete.keyword.highlightMatch
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.design.mp.components.util.LoadingState

class SearchAutocompleteLocationViewModel(
    initialLocation: AppSessionLocation,
    val locationManager: AppLocationManager,
    val locationDataHelper: LocationDataHelper,
    private val repository: SearchAutocompleteRepository,
    private val stringProvider: StringProvider,
) : ViewModel() {

    private suspend fun fetchAutocompleteSuggestions(
        searchTerm: String,
    ): SearchAutocompleteLocationUiState {
        // The reference location is the session's current location when there is one, otherwise
        // the manager's last known location; if that is null, latitude and longitude are sent as
        // null.
        val location = when (val sessionLocation = locationManager.getSessionLocation()) {
            is CurrentAppSessionLocation -> sessionLocation.location
            is UserDefinedAppSessionLocation -> {
                locationManager.getLastLocation()
            }
            is DefaultAppSessionLocation -> {
                locationManager.getLastLocation()
            }
        }
        val autocompleteRequest = AutocompleteLocationCall.Request(
            query = searchTerm,
            location = location,
        )
        val locationFlow = repository.autocompleteService.autocompleteLocation(
            query = autocompleteRequest.query,
            latitude = autocompleteRequest.location?.latitude,
            longitude = autocompleteRequest.location?.longitude,
            limit = 10,
        )
        // Any non-success result keeps both result lists as they were and only clears loading.
        return when (locationFlow) {
            is NetworkResult.Success -> {
                val autocompleteResponse = locationFlow.value
                // The highlight is matched against the field's text when the response arrives, not
                // against searchTerm, so with a selected user location the query is blank while
                // highlighting still follows the typed text. A null result list becomes an empty
                // list.
                val locationResults = autocompleteResponse.locationResults?.map {
                    SearchAutocompleteLocationResultPresentable(
                        locationResult = it,
                        searchTerm = AutocompleteItem.SearchTerm(
                            highlightMatch(it.label, state.locationTerm.text.toString())
                        ),
                    )
                } ?: emptyList()
                // Blankness is also judged from the field, not the query: a blank query sent
                // because a user location is selected still fills locationResults when the field
                // holds text.
                val isBlankSearch = state.locationTerm.text.toString().isBlank()
                if (isBlankSearch) {
                    state.copy(
                        fallbackResults = locationResults,
                        showFallbackResults = true,
                        loadingState = LoadingState.NONE,
                    )
                } else {
                    state.copy(
                        locationResults = locationResults,
                        showFallbackResults = false,
                        loadingState = LoadingState.NONE,
                    )
                }
            }
            else -> state.copy(
                loadingState = LoadingState.NONE,
            )
        }
    }

    /**
     * Holds the one pending debounced lookup, so that a new text change can cancel it and only the
     * latest term gets fetched.
     */
    var searchJob: Job? = null

    /**
     * Only a user-defined location seeds the field with its label, and only a current location
     * counts as a selected user location, which makes lookups ignore the typed term.
     */
    var state by mutableStateOf(
        when (initialLocation) {
            is CurrentAppSessionLocation -> SearchAutocompleteLocationUiState(
                locationTerm = TextFieldState(""),
                hasSelectedUserLocation = true,
            )
            is UserDefinedAppSessionLocation -> SearchAutocompleteLocationUiState(
                locationTerm = TextFieldState(initialLocation.locationResult.label),
                hasSelectedUserLocation = false,
            )
            is DefaultAppSessionLocation -> SearchAutocompleteLocationUiState(
                locationTerm = TextFieldState(""),
                hasSelectedUserLocation = false,
            )
        }
    )
        private set

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops consecutive equal texts, so they do not restart the
            // debounce.
            val observeTextState = snapshotFlow { state.locationTerm.text }.distinctUntilChanged()
            observeTextState.collect {
                searchJob?.cancel()
                val searchTerm = it
                val searchTermStr = searchTerm.toString()
                // The shortcut needs non-empty fallback results, so the first blank emission,
                // before any fallback exists, falls through and launches a blank lookup that fills
                // them.
                if (searchTermStr.isBlank() && state.fallbackResults.isNotEmpty()) {
                    // Show fallback results for an empty search term
                    state = state.copy(
                        showFallbackResults = true,
                        loadingState = LoadingState.NONE,
                    )
                } else {
                    state = state.copy(
                        showFallbackResults = false,
                        loadingState = LoadingState.LOADING,
                    )
                    searchJob = viewModelScope.launch {
                        // Typing "st" then "sto" within 400 ms cancels the first job during this
                        // delay, so only one request, for "sto", is made.
                        delay(400L)
                        // hasSelectedUserLocation is read only after the delay, so its value at
                        // that moment decides the query.
                        state = if (!state.hasSelectedUserLocation) {
                            fetchAutocompleteSuggestions(
                                searchTerm = searchTermStr
                            )
                        } else {
                            // A user location is already selected, so search without a term
                            fetchAutocompleteSuggestions(
                                searchTerm = ""
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only userNavigation changes; the text and results stay, so the screen can act on the request
     * with its state intact.
     */
    fun returnWithLocation(appSessionLocation: AppSessionLocation) {
        state = state.copy(
            userNavigation = SearchAutocompleteLocationUserDrivenNavigation.PreviousScreenWithResult(
                location = appSessionLocation,
            ),
        )
    }

    var locationListener: ViewModelResultObserver? = null

    override fun onCleared() {
        // Detaches the observer from locationDataHelper.locationEvent, then drops the reference so
        // it cannot be removed twice.
        locationListener?.let(locationDataHelper.locationEvent::removeObserver)
        locationListener = null
    }

}
