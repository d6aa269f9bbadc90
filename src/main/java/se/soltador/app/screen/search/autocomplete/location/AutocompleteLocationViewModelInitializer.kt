/*
 * Builds an AutocompleteLocationViewModel for use as a view model initializer. It starts from the
 * default session location, an empty search term, HOME as the start screen and fallback results
 * turned on. Each call creates a fresh string provider, managers and repository.
 */
package se.soltador.app.screen.search.autocomplete.location

import androidx.lifecycle.viewmodel.CreationExtras

import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.location.StubAppLocationManager
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.common.StubSearchAutocompleteService
import se.soltador.app.screen.common.helper.LocationDataHelper

class AutocompleteLocationViewModelInitializer : (CreationExtras) -> AutocompleteLocationViewModel {
    override fun invoke(extras: CreationExtras): AutocompleteLocationViewModel {
        val model = AutocompleteLocationModel(
            initialLocation = AppSessionLocation.DefaultAppSessionLocation,
            locationSearchTerm = "",
            startFromScreen = AutocompleteLocationStartFrom.HOME,
            showFallbackResults = true,
        )
        val stringProvider = StubStringProvider()
        // The repository is built around a new StubSearchAutocompleteService, so each view model
        // gets its own service instance.
        val searchAutocompleteRepository = SearchAutocompleteRepository(
            searchAutocompleteService = StubSearchAutocompleteService(),
        )
        val locationManager = StubAppLocationManager()
        val analyticsManager = StubAnalyticsManager()

        // LocationDataHelper is passed as a value, not constructed, so every view model built here
        // shares that single instance.
        return AutocompleteLocationViewModel(
            autocompleteLocationModel = model,
            appLocationManager = locationManager,
            locationDataHelper = LocationDataHelper,
            autocompleteRepository = searchAutocompleteRepository,
            stringProvider = stringProvider,
            analyticsManager = analyticsManager,
        )
    }
}
