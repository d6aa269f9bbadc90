/*
 * Drives the keyword autocomplete screen and keeps its whole state in one Compose state value.
 * Every action builds a copy of the current snapshot and writes it back through setUiState. On
 * creation it fills the state from the model's query, the session location and the session time
 * filter. It then starts the first autocomplete request and keeps following the shared filter
 * state for time-filter changes. Typing goes through onSearchTermChanged, which cancels the
 * pending searchJob before starting a new fetch, and the click handlers only set
 * userDrivenNavigation for the UI to act on.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.getDisplayName
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordCall
import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordResult
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordAnalytics
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationStartFrom
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.screen.search.v2.model.SuggestedPlace
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.LocationUtils
import se.soltador.app.prod.R
import se.soltador.design.mp.components.util.LoadingState

/**
 * resolveString receives a string resource id plus its format arguments, and returns the formatted
 * text used in the quick action title.
 */
class AutocompleteKeywordViewModel(
    private val model: AutocompleteKeywordModel,
    val resolveString: (Int, Array<Any>) -> String
) : ViewModel() {

    /**
     * Assigned once in init and read only through getUiState or uiState.value, so Compose readers
     * of the state see each new snapshot.
     */
    private val uiState: MutableState<AutocompleteKeywordUiState>

    private val appSessionRepository = DependencyProvider.provideAppSessionRepository()
    /**
     * The helper object itself is stored back into DependencyProvider when it is absent, so later
     * lookups get the same instance. Its filterState supplies the time filter.
     */
    private val searchFiltersSessionDataHelper: SearchFiltersSessionDataHelper =
        DependencyProvider.searchFiltersSessionDataHelper
            ?: SearchFiltersSessionDataHelper.also { DependencyProvider.searchFiltersSessionDataHelper = it }
    /**
     * Created on first use and cached in DependencyProvider, so this and any later view model
     * share one repository.
     */
    private val searchAutocompleteRepository: SearchAutocompleteRepository =
        DependencyProvider.searchAutocompleteRepository
            ?: SearchAutocompleteRepository().also { DependencyProvider.searchAutocompleteRepository = it }
    internal val locationManager = DependencyProvider.provideAppLocationManager()

    internal val analytics = AutocompleteKeywordAnalytics(DependencyProvider.provideAnalyticsManager())

    /**
     * Holds only the latest fetch (the initial load, a debounced keyword search or a
     * popular/recent reload). The filter collector launched in init is not kept here and runs
     * until viewModelScope ends.
     */
    private var searchJob: Job? = null

    init {
        // A null query becomes an empty string. The cursor is placed at its end, so "yoga" gives
        // TextRange(4).
        val inputText = model.query ?: ""
        uiState = mutableStateOf(
            AutocompleteKeywordUiState(
                selectedLocation = locationManager.getSessionLocation(),
                selectedTimeFilter = searchFiltersSessionDataHelper.filterState.value.timeFilter,
                loadingState = LoadingState.LOADING,
                searchTerm = TextFieldValue(
                    text = inputText,
                    selection = TextRange(inputText.length)
                ),
                previousSearchTerms = emptyList(),
                popularSearchTerms = emptyList(),
                autocompleteResults = emptyList(),
                quickSelectionTitle = null,
                userDrivenNavigation = null,
            )
        )

        // Kept in searchJob, so an edit made before the first response arrives cancels this
        // initial load.
        searchJob = viewModelScope.launch {
            val autocompleteCallResponse =
                workAtLeast(600L) {
                    requestAutocomplete(
                        searchTerm = getUiState().searchTerm.annotatedString.text
                    )
                }

            // Built after the request returns, so it uses the location selected at that moment. An
            // empty query shows the all_services text in the title.
            val quickActionTitle = buildQuickActionTitle(getUiState().searchTerm.annotatedString.text)

            // On failure the lists keep their empty initial values, but the spinner stops and the
            // quick action title is still shown.
            if (autocompleteCallResponse !is NetworkResult.Success) {
                setUiState(
                    getUiState().copy(
                        loadingState = LoadingState.NONE,
                        quickSelectionTitle = quickActionTitle,
                    )
                )
                return@launch
            }

            // The snapshot is taken before the IO mapping, and the final state is written as a
            // copy of it.
            val stateBuffer = getUiState()

            autocompleteCallResponse.value.also { result ->
                val autocompleteResults = withContext(Dispatchers.IO) {
                    result.keywordResults?.map { keywordResult ->
                        keywordResult.toAutocompleteItem(getUiState().searchTerm.annotatedString.text)
                    } ?: listOf()
                }

                // Only each entry's suggestion text is kept, and a null list becomes empty.
                val popularSearchTerms = result.popularResults?.map { it.suggestion } ?: listOf()
                val previousSearchTerms = result.recentResults?.map { it.suggestion } ?: listOf()

                setUiState(
                    stateBuffer.copy(
                        loadingState = LoadingState.NONE,
                        previousSearchTerms = previousSearchTerms,
                        popularSearchTerms = popularSearchTerms,
                        autocompleteResults = autocompleteResults,
                        quickSelectionTitle = quickActionTitle,
                    )
                )
            }
        }

        viewModelScope.launch {
            // Writes only when the time filter differs, so changes to other filters cause no state
            // write.
            searchFiltersSessionDataHelper.filterState.collect { newFilterState ->
                if (getUiState().selectedTimeFilter != newFilterState.timeFilter) {
                    setUiState(
                        getUiState().copy(
                            selectedTimeFilter = newFilterState.timeFilter,
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the new state instead of writing it, and the caller in onSearchTermChanged stores
     * it. Popular and recent terms are left as they were.
     */
    private suspend fun fetchAutocompleteSuggestions(searchTerm: String): AutocompleteKeywordUiState {
        val autocompleteCallResponse =
            requestAutocomplete(searchTerm = searchTerm)

        // On failure the spinner is stopped and the previous term's results are cleared.
        if (autocompleteCallResponse !is NetworkResult.Success) {
            return uiState.value.copy(
                loadingState = LoadingState.NONE,
                autocompleteResults = emptyList()
            )
        }

        // Read after the request returns, so selection or text edits made meanwhile are kept in
        // the returned copy.
        val stateBuffer = uiState.value

        return autocompleteCallResponse.value.run {
            val autocompleteResults = withContext(Dispatchers.IO) {
                keywordResults?.map { keywordResult ->
                    keywordResult.toAutocompleteItem(searchTerm)
                }.orEmpty()
            }

            stateBuffer.copy(
                loadingState = LoadingState.NONE,
                autocompleteResults = autocompleteResults
            )
        }
    }

    /**
     * Requests with an empty query to get popular and recent terms, and clears keyword results. On
     * failure the lists stay unchanged, so an empty popularSearchTerms list makes the next cleared
     * field fetch again.
     */
    private suspend fun fetchPopularAndRecentSearchTerms(): AutocompleteKeywordUiState {
        val autocompleteCallResponse =
            requestAutocomplete("")

        if (autocompleteCallResponse !is NetworkResult.Success) {
            return uiState.value.copy(
                loadingState = LoadingState.NONE
            )
        }

        val stateBuffer = uiState.value
        return autocompleteCallResponse.value.run {
            val popularSearchTerms = popularResults.orEmpty().map { it.suggestion }
            val previousSearchTerms = recentResults.orEmpty().map { it.suggestion }

            stateBuffer.copy(
                loadingState = LoadingState.NONE,
                previousSearchTerms = previousSearchTerms,
                popularSearchTerms = popularSearchTerms,
                autocompleteResults = emptyList()
            )
        }
    }

    /**
     * A place result becomes a SuggestedPlace with its highlighted name, its formatted partial
     * address and its raw preview. Distance is set only when both the user's last location and the
     * place's location are known, otherwise it is null. A suggestion result becomes a highlighted
     * search term.
     */
    private fun AutocompleteKeywordResult.toAutocompleteItem(inputText: String): AutocompleteItem {
        when (this) {
            is AutocompleteKeywordResult.KeywordPlaceResult -> placePreview.run {
                return AutocompleteItem.Place(
                    place = SuggestedPlace(
                        id = id,
                        name = highlightSearchTerm(name, inputText),
                        imageUrl = this.profileImageURL,
                        address = partialAddress?.let { with(FormatUtils) { it.formatAddress() } },
                        distance = locationManager.getLastLocation()?.let { userLocation ->
                            location?.let { placeLocation ->
                                LocationUtils.calculateDistance(
                                    start = placeLocation,
                                    end = userLocation,
                                )
                            }
                        },
                        rawPlacePreview = this@run,
                    )
                )
            }

            is AutocompleteKeywordResult.KeywordSuggestionResult -> {
                return AutocompleteItem.SearchTerm(
                    text = highlightSearchTerm(this.suggestion, inputText)
                )
            }
        }
    }

    /**
     * An empty location display name falls back to the near string, and a blank term to
     * all_services. Both are then formatted into search_keyword_quick_action, so an empty term
     * with no named location yields that template filled with the two fallback texts.
     */
    private fun buildQuickActionTitle(searchTerm: String): String {
        val pickedLocation =
            getUiState().selectedLocation
                .getDisplayName()
                .ifEmpty { null }
                ?: resolveString(R.string.near, arrayOf())

        return resolveString(
            R.string.search_keyword_quick_action,
            arrayOf(
                searchTerm.ifBlank { resolveString(R.string.all_services, arrayOf()) },
                pickedLocation
            )
        )
    }

    /**
     * Reads the Compose state, so a composable calling this recomposes when setUiState replaces
     * the snapshot.
     */
    fun getUiState(): AutocompleteKeywordUiState {
        return uiState.value
    }

    private suspend fun requestAutocomplete(
        searchTerm: String,
    ): NetworkResult<AutocompleteKeywordCall.Response> {
        val request =
            buildAutocompleteKeywordRequest(searchTerm)

        // Coordinates are passed as null when no AppLocation is known. The literal 10 and the
        // model's isSistaMinuten flag are passed unchanged on every call.
        return searchAutocompleteRepository.autocompleteService.autocompleteKeyword(
            request.query,
            request.location?.latitude,
            request.location?.longitude,
            request.locationId,
            10,
            request.isSistaminuten,
        )
    }

    private fun buildAutocompleteKeywordRequest(
        query: String
    ): AutocompleteKeywordCall.Request {
        // Read for each request, so a location changed between requests is used by the next one.
        val location = locationManager.getSessionLocation()

        // Only the current session location carries its own coordinates. The user-defined and
        // default cases fall back to the device's last location, which may be null.
        val appLocation: AppLocation? = when (location) {
            is AppSessionLocation.CurrentAppSessionLocation -> location.location
            is AppSessionLocation.UserDefinedAppSessionLocation -> locationManager.getLastLocation()
            is AppSessionLocation.DefaultAppSessionLocation -> locationManager.getLastLocation()
        }

        // A location id is sent only for a user-defined or default location. The current location
        // relies on coordinates alone.
        val locationId: String? = when (location) {
            is AppSessionLocation.CurrentAppSessionLocation -> null
            is AppSessionLocation.UserDefinedAppSessionLocation -> location.id
            is AppSessionLocation.DefaultAppSessionLocation -> location.id
        }

        return AutocompleteKeywordCall.Request(
            query = query,
            location = appLocation,
            locationId = locationId,
            isSistaminuten = model.isSistaMinuten
        )
    }

    /**
     * Logs the click, then asks the UI to open search results for exactly the clicked text.
     */
    fun onSuggestionClicked(suggestion: String) {
        analytics.analyticsManager.logScreenEvent(
            Analytic.Event.SUGGESTED_ITEM_CLICKED,
            Analytic.Screen.SEARCH_AUTOCOMPLETE,
        )

        setUiState(
            getUiState().copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ShowSearchResults(
                    suggestion
                )
            )
        )
    }

    /**
     * The location screen starts from the session location and the search text at click time.
     */
    fun onChangeLocationClick() {
        // The display name comes from the selectedLocation stored in the UI state, not read again
        // from the location manager.
        val locationModel = AutocompleteLocationModel(
            getUiState().selectedLocation.getDisplayName(),
            getUiState().searchTerm.text,
            AutocompleteLocationStartFrom.AUTOCOMPLETE_KEYWORD
        )
        setUiState(
            getUiState().copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ChangeLocation(locationModel)
            )
        )
    }

    fun onChangeDateTimeClick() {
        // Unlike the other navigation handlers, no analytics event is logged here.
        setUiState(getUiState().copy(userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ChangeDate))
    }

    /**
     * The keyboard's search action: the keyboard closes and the results for the typed text open.
     */
    fun onSearchTermChangedRaw(
        uiState: AutocompleteKeywordUiState,
        keyboardController: SoftwareKeyboardController?
    ) {
        // The keyboard is hidden before navigation is requested. The search text comes from the
        // state passed in, while the rest of the new state is copied from getUiState.
        keyboardController?.hide()
        analytics.analyticsManager.logScreenEvent(
            Analytic.Event.SEARCH_BUTTON_CLICKED,
            Analytic.Screen.SEARCH_AUTOCOMPLETE,
        )
        setUiState(
            getUiState().copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ShowSearchResults(
                    uiState.searchTerm.text
                )
            )
        )
    }

    /**
     * Logs the screen's lifecycle event under its own name for the autocomplete screen.
     */
    fun trackEvent(event: AutocompleteAnalyticsEvent) {
        // The event name is lowercased before logging, so a name such as SCREEN_OPENED is sent as
        // screen_opened.
        analytics.analyticsManager.logCustomScreenEvent(
            event.name.lowercase(),
            Analytic.Screen.SEARCH_AUTOCOMPLETE,
        )
    }

    /**
     * Replaces the whole snapshot, so callers copy from getUiState to keep the fields they do not
     * change.
     */
    fun setUiState(state: AutocompleteKeywordUiState) {
        uiState.value = state
    }

    /**
     * Picks one of three paths by comparing only the plain text: the text is unchanged, the field
     * was cleared, or new text was typed.
     */
    fun onSearchTermChanged(newSearchTerm: TextFieldValue) {
        val searchTerm = getUiState().searchTerm
        // Computed once up front and written in every branch, so the title always matches the
        // newest text.
        val quickActionTitle = buildQuickActionTitle(newSearchTerm.annotatedString.text)
        when {
            // Only the selection or composition changed, for example a cursor move, so the field
            // is updated without cancelling or refetching.
            searchTerm.annotatedString.text == newSearchTerm.annotatedString.text -> {
                setUiState(
                    getUiState().copy(
                        searchTerm = newSearchTerm,
                        quickSelectionTitle = quickActionTitle,
                    )
                )
            }

            // Clearing the field cancels any pending keyword fetch, so a late result for the old
            // text is not written.
            newSearchTerm.annotatedString.text.isEmpty() -> {
                searchJob?.cancel()

                when (getUiState().popularSearchTerms.isEmpty()) {
                    // Popular terms still empty, for example after a failed load, means they are
                    // fetched now and the spinner is shown meanwhile.
                    true -> { // No popular search terms loaded yet
                        setUiState(
                            getUiState().copy(
                                loadingState = LoadingState.LOADING,
                                searchTerm = newSearchTerm,
                                quickSelectionTitle = quickActionTitle,
                            )
                        )

                        // The returned state replaces the current one only if this job has not
                        // been cancelled by a newer edit.
                        searchJob = viewModelScope.launch {
                            val stateBuffer = fetchPopularAndRecentSearchTerms()
                            setUiState(stateBuffer)
                        }
                    }

                    // Popular terms are already loaded, so they are shown again at once without a
                    // request and stale keyword results are cleared.
                    false -> {
                        setUiState(
                            getUiState().copy(
                                loadingState = LoadingState.NONE,
                                searchTerm = newSearchTerm,
                                autocompleteResults = emptyList(),
                                quickSelectionTitle = quickActionTitle,
                            )
                        )
                    }
                }
            }

            else -> {
                // Cancels the previous fetch so only the newest text goes on to request.
                searchJob?.cancel()

                setUiState(
                    getUiState().copy(
                        loadingState = LoadingState.LOADING,
                        searchTerm = newSearchTerm,
                        quickSelectionTitle = quickActionTitle,
                    )
                )

                searchJob = viewModelScope.launch {
                    // Debounce: typing "y", "yo" and "yog" less than 400 ms apart cancels the
                    // first two jobs during this delay, so only "yog" is requested.
                    delay(400)
                    val autocompleteStateBuffer =
                        fetchAutocompleteSuggestions(newSearchTerm.annotatedString.text)
                    // Reached only if no newer edit cancelled the job, and the stored state keeps
                    // text typed during the request.
                    setUiState(autocompleteStateBuffer)
                }
            }
        }
    }
}
