/*
 * Creates a SearchAutocompleteLocationViewModel without reading the CreationExtras. It starts from
 * DefaultAppSessionLocation and builds new location manager, repository and string provider
 * instances on each call.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.manager.location.StubAppLocationManager
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.common.StubSearchAutocompleteService
import se.soltador.app.screen.common.helper.LocationDataHelper

class SearchLocationAutocompleteInitializer : (CreationExtras) -> SearchAutocompleteLocationViewModel {
    /**
     * LocationDataHelper is passed as the object itself rather than constructed, so every view
     * model built here receives the same helper.
     */
    override fun invoke(extras: CreationExtras): SearchAutocompleteLocationViewModel =
        SearchAutocompleteLocationViewModel(
            config = AppSessionLocation.DefaultAppSessionLocation,
            locationManager = StubAppLocationManager(),
            locationDataHelper = LocationDataHelper,
            searchAutocompleteRepository = SearchAutocompleteRepository(StubSearchAutocompleteService()),
            stringProvider = StubStringProvider(),
        )
}
