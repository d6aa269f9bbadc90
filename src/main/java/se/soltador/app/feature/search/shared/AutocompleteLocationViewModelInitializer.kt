/*
 * Creates the location autocomplete view model from the search model's state. Each invoke reads
 * the current location from viewModel.params, gets the location manager from DependencyProvider
 * and makes a new SearchAutocompleteRepository. An existing LocationDataHelper in
 * DependencyProvider is reused. Otherwise the shared instance is fetched and stored there, so
 * later calls reuse it.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.screen.common.helper.LocationDataHelper

internal class AutocompleteLocationViewModelInitializer(
    private val viewModel: SearchViewModel
) : (CreationExtras) -> ViewModel {
    override fun invoke(creationExtras: CreationExtras): ViewModel {
        val initialMode = viewModel.params.location
        val locationManager =
            DependencyProvider.provideAppLocationManager()
        val locationDataHelper = DependencyProvider.locationDataHelper
            ?: LocationDataHelper.instance.also {
                DependencyProvider.locationDataHelper = it
            }
        val searchRepo = SearchAutocompleteRepository()
        return SearchAutocompleteLocationViewModel(
            initialMode,
            locationManager,
            locationDataHelper,
            searchRepo,
            provider
        )
    }
}
