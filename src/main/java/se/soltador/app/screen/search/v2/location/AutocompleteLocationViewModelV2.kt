/*
 * Drives location autocomplete: on creation it fetches suggestions for the predefined input
 * through workAtLeast(600L), and each later edit cancels the running fetch and starts a new one
 * after a 400 ms pause. Both paths send the query and the session-dependent coordinates to the
 * repository's service. They keep the raw results privately and expose highlighted labels through
 * uiState. A picked label is matched back to the raw results and stored as the user-defined
 * session location.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.app.screen.search.v2.AutocompleteItem
import se.soltador.app.screen.search.v2.highlightSearchTerm
import se.soltador.design.mp.components.util.LoadingState

internal class AutocompleteLocationViewModelV2(
    model: AutocompleteLocationModel,
) : ViewModel() {

    private val locationManager = DependencyProvider.provideAppLocationManager()

    /**
     * Reuses the repository held by DependencyProvider, or creates one and stores it there so
     * later callers share it.
     */
    private val repository = DependencyProvider.searchAutocompleteRepository
        ?: SearchAutocompleteRepository().also { DependencyProvider.searchAutocompleteRepository = it }

    /**
     * Starts in LOADING with the cursor after the predefined text; for example, an input of length
     * 5 gives TextRange(5), so typing continues at the end.
     */
    var uiState by mutableStateOf(
        AutocompleteLocationUiState(
            loadingState = LoadingState.LOADING,
            locationTerm = TextFieldValue(
                text = model.predefinedInput,
                selection = TextRange(model.predefinedInput.length)
            ),
            locationResults = emptyList(),
        )
    )
        /**
         * Only code in this module can replace the state; screens read it and report edits through
         * updateSearchTerm.
         */
        internal set

    private var job: Job? = null

    /** The locations behind the shown suggestions, in the same order. */
    private var locations: List<AutocompleteLocationResult> = emptyList()

    init {
        // Kept so the initial fetch can be cancelled once the user starts typing.
        job = viewModelScope.launch {
            val result = workAtLeast(600L) {
                fetchLocations(model.predefinedInput)
            }

            // A failed result keeps the current suggestions and only clears the loading state.
            uiState = if (result is NetworkResult.Success) {
                // A null body or null result list gives no items; otherwise locations is
                // overwritten before mapping, so its order matches the shown items.
                val locationResults = result.value
                    ?.locationResults?.also { locations = it }?.map { location ->
                        AutocompleteItem.SearchTerm(
                            highlightSearchTerm(
                                location.label,
                                searchTerm = uiState.locationTerm.text
                            )
                        )
                    }

                uiState.copy(
                    loadingState = LoadingState.NONE,
                    locationResults = locationResults ?: emptyList(),
                )
            } else {
                uiState.copy(
                    loadingState = LoadingState.NONE,
                )
            }
        }
    }

    /** A picked suggestion becomes the session location. */
    fun onTermSelected(term: AnnotatedString) {
        // Matches by label text, so with duplicate labels the first wins, and a term absent from
        // the latest results changes nothing.
        locations.firstOrNull { it.label == term.text }?.let {
            locationManager.setSessionLocation(AppSessionLocation.UserDefinedAppSessionLocation(it))
        }
    }

    fun updateSearchTerm(
        locationTerm: TextFieldValue,
    ) {
        // The field updates immediately, before the debounce, so the typed text shows at once.
        uiState = uiState.copy(locationTerm = locationTerm)
        // Each call cancels the previous fetch, launches its own coroutine and fetches after the 400 ms wait.
        job?.cancel()
        job = viewModelScope.launch {
            // Debounce typing before fetching suggestions
            delay(400L)

            // Cancelling during the delay stops the job before any request, so rapid typing sends
            // one request per 400 ms pause.
            uiState = fetchAutocompleteSuggestions(locationTerm.text)
        }
    }

    private suspend fun fetchLocations(
        location: String,
    ): NetworkResult<AutocompleteLocationCall.Response> {
        // A current-location session sends its own coordinates; user-defined and default sessions
        // fall back to the last known location, and if that is null, latitude and longitude go out
        // as null.
        val sessionLocation = locationManager.getSessionLocation()

        val defaultLocation = when (sessionLocation) {
            is AppSessionLocation.CurrentAppSessionLocation -> sessionLocation.location
            is AppSessionLocation.UserDefinedAppSessionLocation,
            is AppSessionLocation.DefaultAppSessionLocation -> locationManager.getLastLocation()
        }

        val request = AutocompleteLocationCall.Request(
            query = location,
            location = defaultLocation,
        )

        return repository.autocompleteService.autocompleteLocation(
            request.query,
            request.location?.latitude,
            request.location?.longitude,
            10,
        )
    }

    private suspend fun fetchAutocompleteSuggestions(
        searchTerm: String,
    ): AutocompleteLocationUiState {
        val result = fetchLocations(searchTerm)

        // This follows the initial fetch: success replaces both the raw locations and the shown
        // items, while failure keeps the old ones and only clears loading.
        return if (result is NetworkResult.Success) {
            val locations = result.value
                .locationResults?.also { this.locations = it }?.map { location ->
                    AutocompleteItem.SearchTerm(
                        highlightSearchTerm(
                            location.label,
                            searchTerm = uiState.locationTerm.text
                        )
                    )
                }

            uiState.copy(
                loadingState = LoadingState.NONE,
                locationResults = locations ?: emptyList(),
            )
        } else {
            uiState.copy(
                loadingState = LoadingState.NONE,
            )
        }
    }
}
