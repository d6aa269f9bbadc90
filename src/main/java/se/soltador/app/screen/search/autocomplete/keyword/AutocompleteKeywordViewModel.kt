/*
 * Runs a keyword autocomplete screen by keeping one observable UI state that it swaps for new
 * states built from autocomplete service results. Init watches both the search text field and the
 * shared time filter. Each text change goes through onSearchTermUpdated. That method cancels the
 * previous job, sets a loading state and quick-selection title right away, then launches a delayed
 * fetch. An empty term loads popular and recent terms, and a non-empty term loads keyword
 * suggestions. Each fetch copies uiState as it stands when the response arrives, so fields changed
 * in the meantime are kept.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.R
import se.soltador.app.common.core.utils.runAfterDelay
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.feature.search.shared.utils.resolveSessionLocation
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.search.autocomplete.keyword.model.toAutocompleteItem
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber

class AutocompleteKeywordViewModel(
    model: AutocompleteKeywordModel,
    private val sessionRepository: AppSessionRepository,
    private val filtersHelper: SearchFiltersSessionDataHelper,
    private val autocompleteRepository: SearchAutocompleteRepository,
    private val locationManager: AppLocationManager,
    private val stringProvider: StringProvider,
    analyticsManager: AnalyticsManager,
) : ViewModel() {

    /**
     * The state starts in LOADING with empty lists, and a null model query becomes an empty field.
     * The snapshot flow in init emits this first text, so the first fetch starts without any call
     * from the UI.
     */
    var uiState by mutableStateOf(
        AutocompleteKeywordUiState(
            selectedLocation = locationManager.getSessionLocation(),
            selectedTimeFilter = filtersHelper.filterState.value.timeFilter,
            loadingState = LoadingState.LOADING,
            searchTerm = TextFieldState(model.query.orEmpty()),
            popularSearchTerms = emptyList(),
            previousSearchTerms = emptyList(),
            autocompleteResults = emptyList(),
            quickSelectionTitle = null,
            userDrivenNavigation = null,
        )
    )
        /**
         * Only this class replaces the state; callers read it and report actions through the
         * public methods.
         */
        private set

    val analytics = AutocompleteKeywordAnalytics(analyticsManager)
    /**
     * Holds the one pending fetch. It is cancelled on every term change, so a fetch still waiting
     * for an older term is dropped.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            // distinctUntilChanged makes sure the same text never starts a second search.
            snapshotFlow { uiState.searchTerm.text }
                .distinctUntilChanged()
                .collect { updatedTerm ->
                    onSearchTermUpdated(updatedTerm.toString())
                }
        }
        viewModelScope.launch {
            filtersHelper
                .filterState
                .collect { timeFilter ->
                    val selectedTimeFilter = uiState.selectedTimeFilter
                    // The state changes only when the filter value differs, so repeat emissions
                    // leave uiState untouched.
                    if (selectedTimeFilter != timeFilter.timeFilter) {
                        Timber.d("Time filter changed from $selectedTimeFilter to ${timeFilter.timeFilter}")
                        uiState = uiState.copy(
                            selectedTimeFilter = timeFilter.timeFilter
                        )
                    }
                }
        }
    }

    private suspend fun searchKeywords(query: String): NetworkResult<AutocompleteKeywordCall.Response> {
        Timber.d("Searching keywords for $query")
        // The pair's first and second values, plus a false flag, become the request's positional
        // arguments after the query.
        val requestParams = with(resolveSessionLocation(locationManager.getSessionLocation())) {
            AutocompleteKeywordCall.Request(
                query,
                first,
                second,
                false
            )
        }
        return with(requestParams) {
            // The latitude and longitude are null when the request carries no location.
            autocompleteRepository.autocompleteService.autocompleteKeyword(
                query, location?.latitude, location?.longitude, locationId, 10, isSistaminuten
            )
        }
    }

    /**
     * Any result that isn't a success ends loading and clears the suggestions, so a failed search
     * shows no stale matches.
     */
    private suspend fun fetchAutocompleteSuggestions(
        query: String
    ): AutocompleteKeywordUiState = when (val result = searchKeywords(query)) {
        is NetworkResult.Success -> uiState.copy(
            loadingState = LoadingState.NONE,
            autocompleteResults = withContext(Dispatchers.IO) {
                // A missing keyword list becomes empty. Each keyword is mapped on the IO
                // dispatcher with the query and the last known device location.
                result.value.keywordResults.orEmpty().map {
                    it.toAutocompleteItem(
                        query = query,
                        location = locationManager.getLastLocation()
                    )
                }
            }
        )
        else -> uiState.copy(loadingState = LoadingState.NONE, autocompleteResults = emptyList())
    }

    /**
     * An empty query returns recent and popular terms instead of matches. On failure only loading
     * is cleared, and the lists already loaded stay.
     */
    private suspend fun fetchPopularAndRecentSearchTerms(): AutocompleteKeywordUiState = when (val result = searchKeywords("")) {
        is NetworkResult.Success -> uiState.copy(
            loadingState = LoadingState.NONE,
            previousSearchTerms = result.value.recentResults.orEmpty().map { it.suggestion },
            popularSearchTerms = result.value.popularResults.orEmpty().map { it.suggestion },
            autocompleteResults = emptyList()
        )
        else -> uiState.copy(loadingState = LoadingState.NONE)
    }

    //
    // UI actions
    //

    fun onSuggestionClicked(suggestion: String) {
        // Navigation is recorded as a state value, not carried out here.
        Timber.d("Suggestion clicked: $suggestion")
        uiState = uiState.copy(
            userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ShowSearchResults(suggestion)
        )
    }

    fun onSearchTermUpdated(searchTerm: String) {
        searchJob?.cancel()
        // Current and saved positions get fixed strings; a user-defined location shows its own
        // label.
        val locationText = when (val selectedLocation = uiState.selectedLocation) {
            is AppSessionLocation.CurrentAppSessionLocation -> stringProvider.getString(R.string.screen_search_quick_selection_current_position)
            is AppSessionLocation.DefaultAppSessionLocation -> stringProvider.getString(R.string.screen_search_quick_selection_saved_location)
            is AppSessionLocation.UserDefinedAppSessionLocation -> selectedLocation.locationResult.label
        }
        // A blank term shows the "all" string in the title. A term of only spaces is blank but not
        // empty, so it still takes the keyword search below.
        val quickSelectionTitle = stringProvider.formatString(
            R.string.screen_search_quick_selection_title,
            searchTerm.ifBlank { stringProvider.getString(R.string.screen_search_all) },
            locationText
        )
        if (searchTerm.isEmpty()) {
            val popularSearchTerms = uiState.popularSearchTerms
            // Once popular terms are loaded they are reused, and only the suggestions are cleared.
            // If a response brings no popular terms, each later empty term fetches again.
            if (popularSearchTerms.isEmpty()) {
                // Start the loading state
                uiState = uiState.copy(
                    loadingState = LoadingState.LOADING,
                    quickSelectionTitle = quickSelectionTitle
                )
                // Fetch.
                searchJob = viewModelScope.launch {
                    val newUiState = runAfterDelay(400L) {
                        fetchPopularAndRecentSearchTerms()
                    }
                    uiState = newUiState
                }
                return
            } else {
                uiState = uiState.copy(
                    loadingState = LoadingState.NONE,
                    autocompleteResults = emptyList(),
                    quickSelectionTitle = quickSelectionTitle
                )
                return
            }
        }
        // Loading is shown at once, before the debounce wait ends.
        uiState = uiState.copy(
            loadingState = LoadingState.LOADING,
            quickSelectionTitle = quickSelectionTitle
        )
        // Each keystroke cancels this job while it waits. Typing "caf" then "cafe" within 400 ms
        // therefore sends only "cafe".
        searchJob = viewModelScope.launch {
            // Debounce typing before searching.
            delay(400L)
            val autocompleteUiState = fetchAutocompleteSuggestions(searchTerm)
            uiState = autocompleteUiState
        }
    }
}
