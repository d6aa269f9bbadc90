/*
 * Drives a keyword-autocomplete search screen from one Compose state holder that every read and
 * write goes through. The init collector watches the text field in that state, and on each
 * distinct text change it cancels any pending fetch. A blank query shows popular and recent terms,
 * fetching them only when none are loaded yet; other text waits 400 ms and then fetches
 * suggestions. Both fetches go through requestKeywordAutocomplete and write back a copy of the
 * current state. selectSuggestion records a navigation request in the same state for the screen to
 * act on.
 */
package se.soltador.app.feature.search.shared

import android.location.Location
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.feature.search.shared.utils.resolveSessionLocation
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordCall
import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordResult
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordAnalytics
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.highlightMatch
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.app.screen.search.autocomplete.keyword.model.SuggestedPlace
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.util.LoadingState

class SearchAutocompleteViewModel(
    val keywordModel: AutocompleteKeywordModel,
    val repository: SearchAutocompleteRepository,
    val locationManager: AppLocationManager,
    analyticsManager: AnalyticsManager,
) : ViewModel() {
    /**
     * Starts in LOADING with the text field seeded from keywordModel.query, or empty when that is
     * null, so the collector's first emission runs against this initial text.
     */
    private val uiState = mutableStateOf(SearchAutocompleteKeywordUiState(
        loadingState = LoadingState.LOADING, searchTerm = TextFieldState(keywordModel.query ?: ""),
        popularSearchTerms = emptyList(), recentSearchTerms = emptyList()
    ))
    /**
     * Holds the one pending fetch; it is cancelled on every text change so an older, slower
     * response cannot overwrite state built for newer text.
     */
    private var searchJob: Job? = null
    val analytics = AutocompleteKeywordAnalytics(analyticsManager)

    init {
        viewModelScope.launch {
            // The block reads uiState, so every setUiState also re-runs it, but
            // distinctUntilChanged passes only real text changes to collect; a state update with
            // the same text triggers no new fetch.
            snapshotFlow { getUiState().searchTerm.text }.distinctUntilChanged().collect { searchTerm ->
                val query = searchTerm.toString()
                searchJob?.cancel()
                if (query.isBlank()) {
                    // Empty query: if we already have popular/recent data, just show it.
                    // Only fetch when there is no popular data yet.
                    if (getUiState().popularSearchTerms.isEmpty()) {
                        setUiState(getUiState().copy(loadingState = LoadingState.LOADING))
                        searchJob = viewModelScope.launch {
                            val uiState = workAtLeast(400) {
                                fetchPopularAndRecentSearchTerms()
                            }
                            setUiState(uiState)
                        }
                    } else {
                        // Keep existing popular/recent data, just clear autocomplete results
                        setUiState(getUiState().copy(
                            loadingState = LoadingState.NONE,
                            autocompleteResults = emptyList()
                        ))
                    }
                } else {
                    // LOADING is shown at once, before the debounce delay, so the spinner appears
                    // while the user is still typing.
                    setUiState(getUiState().copy(loadingState = LoadingState.LOADING))
                    searchJob = viewModelScope.launch {
                        // Acts as a debounce: typing "ab" and then "abc" within 400 ms cancels the
                        // "ab" job during its delay, so only "abc" reaches the network.
                        delay(400)
                        val uiState = fetchAutocompleteSuggestions(query)
                        setUiState(uiState)
                    }
                }
            }
        }
    }

    /**
     * Builds the next state after the response arrives, copying the state current at that moment,
     * so text edits made during the request are kept.
     */
    private suspend fun fetchAutocompleteSuggestions(searchTerm: String): SearchAutocompleteKeywordUiState {
        val autocompleteResult = requestKeywordAutocomplete(searchTerm)
        if (autocompleteResult !is NetworkResult.Success) {
            // On any non-success result only loading is cleared; the previous autocompleteResults
            // stay on screen.
            return getUiState().copy(loadingState = LoadingState.NONE)
        }
        return getUiState().copy(
            loadingState = LoadingState.NONE,
            autocompleteResults = withContext(Dispatchers.IO) {
                // The smart cast to Success holds because the early return above excludes every
                // other result.
                val searchResult = autocompleteResult.value
                (searchResult.keywordResults ?: emptyList()).map { autocompleteKeywordResult ->
                    // The current location is read for every result
                    val currentLocation = locationManager.getLastLocation()
                    when (autocompleteKeywordResult) {
                        is AutocompleteKeywordResult.KeywordPlaceResult -> {
                            val place = autocompleteKeywordResult.placePreview
                            AutocompleteItem.Place(SuggestedPlace(
                                id = place.id,
                                name = highlightMatch(place.name, searchTerm),
                                imageUrl = place.profileImageURL,
                                address = place.partialAddress?.let { with(FormatUtils) { it.formatAddress() } },
                                distance = if (currentLocation != null) {
                                    // A place without coordinates also gets a null distance;
                                    // otherwise distanceTo gives the straight-line distance in
                                    // metres.
                                    place.location?.let { placeLocation ->
                                        Location("").apply {
                                            latitude = placeLocation.latitude
                                            longitude = placeLocation.longitude
                                        }.distanceTo(Location("").apply {
                                            latitude = currentLocation.latitude
                                            longitude = currentLocation.longitude
                                        })
                                    }
                                } else null,
                                rawPlacePreview = place
                            ))
                        }
                        is AutocompleteKeywordResult.KeywordSuggestionResult -> {
                            // Plain suggestions become SearchTerm items, highlighted against the
                            // same query as place names.
                            AutocompleteItem.SearchTerm(highlightMatch(autocompleteKeywordResult.suggestion, searchTerm))
                        }
                    }
                }
            }
        )
    }

    /**
     * Popular and recent terms come from the same endpoint, called with an empty term.
     */
    private suspend fun fetchPopularAndRecentSearchTerms(): SearchAutocompleteKeywordUiState {
        val autocompleteResult = requestKeywordAutocomplete("")
        // Missing popular or recent lists are treated as empty
        return if (autocompleteResult is NetworkResult.Success) {
            val searchResult = autocompleteResult.value
            getUiState().copy(
                loadingState = LoadingState.NONE,
                popularSearchTerms = (searchResult.popularResults ?: emptyList()).map { it.suggestion },
                recentSearchTerms = (searchResult.recentResults ?: emptyList()).map { it.suggestion },
                autocompleteResults = emptyList()
            )
        } else {
            // On failure the existing lists are kept unchanged and only the loading state is
            // cleared.
            getUiState().copy(loadingState = LoadingState.NONE)
        }
    }

    private suspend fun requestKeywordAutocomplete(searchTerm: String): NetworkResult<AutocompleteKeywordCall.Response> {
        // A null location yields null latitude and longitude in the call, while locationId is
        // still passed on.
        val (location, locationId) = resolveSessionLocation(locationManager.getSessionLocation())
        val isSistaMinuten = keywordModel.isSistaMinuten
        AutocompleteKeywordCall.Request(
            searchTerm, location, locationId, isSistaMinuten
        )
        return repository.autocompleteService.autocompleteKeyword(
            searchTerm, location?.latitude, location?.longitude, locationId, 10, isSistaMinuten
        )
    }

    fun getUiState() = uiState.value

    /**
     * Every update replaces the whole state value, so callers must copy from getUiState() to keep
     * the other fields.
     */
    fun setUiState(newState: SearchAutocompleteKeywordUiState) {
        uiState.value = newState
    }

    /**
     * Only userDrivenNavigation changes, and wasSuggestion is always true here; the text field and
     * results are left as they are.
     */
    fun selectSuggestion(suggestion: String) {
        setUiState(getUiState().copy(
            userDrivenNavigation = SearchAutocompleteKeywordUserDrivenNavigation.GoBackWithNewParameters(
                suggestion = suggestion,
                wasSuggestion = true
            )
        ))
    }
}
