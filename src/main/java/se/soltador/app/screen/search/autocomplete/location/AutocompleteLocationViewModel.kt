/*
 * Drives the location autocomplete screen. Each runSearch call cancels any earlier request and
 * queries the autocomplete service near the session location or the last device location. It then
 * rebuilds one shared list, with a current-location row ahead of the suggestions, and republishes
 * that list through suggestionsEvent under the base class lock. errorEvent tells whether the last
 * response was a server error. A tapped row goes through onLocationClick, which stores the chosen
 * AppSessionLocation in the location manager and fires locationSelectedEvent; submitSelection and
 * emitDismiss then choose between opening search results and closing the screen.
 */
package se.soltador.app.screen.search.autocomplete.location

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.prod.R
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.common.helper.LocationDataHelper
import se.soltador.app.screen.search.autocomplete.common.BaseAutocompleteViewModel
import se.soltador.app.screen.search.autocomplete.location.adapter.AutocompleteLocationListable
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.app.screen.common.viewmodel.BaseAnalytics.Companion.trackErrorShown
import se.soltador.app.screen.location.LocationResult

class AutocompleteLocationViewModel(
    application: BokaApplication,
    val model: AutocompleteLocationModel,
) : BaseAutocompleteViewModel(application) {

    private val locationManager: AppLocationManager =
        DependencyProvider.provideAppLocationManager()

    /**
     * Reuses the repository held by DependencyProvider; on first use it creates one and stores it
     * there, so later view models share the same instance.
     */
    private val searchRepository: SearchAutocompleteRepository =
        DependencyProvider.searchAutocompleteRepository
            ?: SearchAutocompleteRepository().also { DependencyProvider.searchAutocompleteRepository = it }

    /**
     * Same sharing rule as the repository: the helper already in DependencyProvider is reused,
     * otherwise LocationDataHelper is stored there.
     */
    private val locationDataHelper: LocationDataHelper =
        DependencyProvider.locationDataHelper
            ?: LocationDataHelper.also { DependencyProvider.locationDataHelper = it }

    /**
     * Each event is created on first access through .value, which is why every write below goes
     * through value.value.
     */
    val dismissEvent: Lazy<LiveEvent<Unit>> = lazy { LiveEvent<Unit>() }

    val locationSelectedEvent: Lazy<LiveEvent<Unit>> = lazy { LiveEvent<Unit>() }

    val searchResultsEvent: Lazy<LiveEvent<SearchResultsModel>> =
        lazy { LiveEvent<SearchResultsModel>() }

    val suggestionsEvent: Lazy<LiveEvent<MutableList<AutocompleteLocationListable>>> =
        lazy { LiveEvent<MutableList<AutocompleteLocationListable>>() }

    /**
     * Backing list for listables. The same instance is cleared, refilled and posted each time, so
     * observers of suggestionsEvent receive the live list rather than a snapshot.
     */
    private val suggestionsList: Lazy<MutableList<AutocompleteLocationListable>> =
        lazy { mutableListOf<AutocompleteLocationListable>() }

    internal val listables: MutableList<AutocompleteLocationListable>
        get() = suggestionsList.value

    private var listener: Observer<LocationResult>? = null

    private var autocompleteJob: Job? = null

    val analytics: AutocompleteLocationAnalytics =
        AutocompleteLocationAnalytics(analyticsManager)

    override fun onCleared() {
        // Detaches the location observer from the helper's locationEvent, if one was registered,
        // before the base cleanup runs.
        listener?.let {
            locationDataHelper.locationEvent.removeObserver(it)
        }
        listener = null

        super.onCleared()
    }

    override fun clearResults() {
        // Resets the list to just the current-location row, under the same lock that runSearch
        // holds while it rebuilds the list.
        synchronized(lock) {
            listables.clear()
            addCurrentLocationItem()
            suggestionsEvent.value.value = listables
        }
    }

    override fun runSearch() {
        // A search still running is cancelled before the new one starts.
        autocompleteJob?.cancel()
        autocompleteJob = viewModelScope.launch(Dispatchers.Main) {
            // Captures the input at launch so it can be compared with currentInput after the
            // network call returns.
            val input = currentInput

            // Only a CurrentAppSessionLocation supplies its own coordinates. A user-defined or
            // default session location falls back to the device's last known location, which may
            // be null, and then latitude and longitude are sent as null.
            val appLocation = locationManager.getSessionLocation().let {
                when (it) {
                    is AppSessionLocation.CurrentAppSessionLocation -> it.location
                    is AppSessionLocation.UserDefinedAppSessionLocation,
                    is AppSessionLocation.DefaultAppSessionLocation ->
                        locationManager.getLastLocation()
                }
            }

            val request = AutocompleteLocationCall.Request(query = input, location = appLocation)

            val chains = searchRepository.autocompleteService.autocompleteLocation(
                request.query,
                request.location?.latitude,
                request.location?.longitude,
                request.limit,
            )

            // A Success with non-null locationResults clears the error flag. A ServerError is
            // tracked, empties the list without adding the current-location row, and raises the
            // flag. Any other failure leaves both the list and the flag unchanged.
            val httpSuccess = chains is NetworkResult.Success
            val okayResponse = if (chains is NetworkResult.Success) chains.value else null

            if (httpSuccess && okayResponse?.locationResults != null) {
                errorEvent.value.value = false
            } else if (chains is NetworkResult.Error.ServerError) {
                analytics.trackErrorShown(chains)
                synchronized(lock) {
                    listables.clear()
                    suggestionsEvent.value.value = listables
                }
                errorEvent.value.value = true
            }

            if (httpSuccess) {
                val locations = okayResponse?.locationResults
                // If the text changed while the request ran and hasSearchableText is false, the
                // response is dropped and clearResults shows only the current-location row.
                // Example: a search for "sto" starts and the field is then cleared before the
                // response arrives.
                if (currentInput != input && !hasSearchableText()) {
                    clearResults()
                } else {
                    // Otherwise the list becomes the current-location row followed by one
                    // suggestion per result. Each suggestion keeps the query input so the adapter
                    // can highlight it in the label.
                    synchronized(lock) {
                        listables.clear()
                        addCurrentLocationItem()
                        locations?.forEach {
                            listables.add(
                                AutocompleteLocationListable.SuggestionAutocompleteLocationListable(
                                    text = it.label,
                                    input = input,
                                    locationResult = it,
                                )
                            )
                        }
                        suggestionsEvent.value.value = listables
                    }
                }
            }
        }
    }

    /**
     * Appends without clearing; callers clear first so this row ends up at index 0.
     */
    internal fun addCurrentLocationItem() {
        listables.add(
            AutocompleteLocationListable.CurrentLocationAutocompleteLocationListable(
                text = getApplication<BokaApplication>().getString(R.string.current_location),
            )
        )
    }

    /**
     * A tapped row: a suggestion becomes the session location; the current-location row takes the
     * device position, asking the location manager for one when none is known yet.
     */
    fun onLocationClick(listable: AutocompleteLocationListable) {
        when (listable) {
            is AutocompleteLocationListable.SuggestionAutocompleteLocationListable ->
                selectLocation(AppSessionLocation.UserDefinedAppSessionLocation(listable.locationResult))
            is AutocompleteLocationListable.CurrentLocationAutocompleteLocationListable -> {
                val lastLocation = locationManager.getLastLocation()
                if (lastLocation != null) {
                    selectLocation(AppSessionLocation.CurrentAppSessionLocation(lastLocation))
                } else {
                    // With no known position, asks the manager for one. Nothing is selected if the
                    // callback reports found as false, or if the last location is still null
                    // afterwards.
                    locationManager.requestLocation { found ->
                        locationManager.getLastLocation()?.takeIf { found }?.let {
                            selectLocation(AppSessionLocation.CurrentAppSessionLocation(it))
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the choice before firing the event, so an observer of locationSelectedEvent reads the
     * new session location.
     */
    private fun selectLocation(location: AppSessionLocation) {
        locationManager.setSessionLocation(location)
        locationSelectedEvent.value.value = Unit
    }

    fun emitDismiss() {
        // clearEvent fires only when the screen was opened from HOME; dismissEvent fires in every
        // case.
        if (model.startFrom == AutocompleteLocationStartFrom.HOME) {
            clearEvent.value.value = Unit
        }
        dismissEvent.value.value = Unit
    }

    fun submitSelection() {
        // A non-empty keywordQuery opens search results for it at the picked location. An empty
        // one just dismisses.
        if (model.keywordQuery.isNotEmpty()) {
            clearEvent.value.value = Unit
            searchResultsEvent.value.value = (
                SearchResultsModel(query = model.keywordQuery)
            )
        } else {
            emitDismiss()
        }
    }
}
