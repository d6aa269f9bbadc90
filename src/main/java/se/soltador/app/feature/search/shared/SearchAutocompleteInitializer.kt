/*
 * Creates a SearchAutocompleteViewModel from CreationExtras without reading them. It builds a new
 * keyword model, repository and managers on every call, so no instance is shared between view
 * models.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.location.StubAppLocationManager
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.common.StubSearchAutocompleteService
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordStartFrom

class SearchAutocompleteInitializer : (CreationExtras) -> SearchAutocompleteViewModel {
    override fun invoke(extras: CreationExtras): SearchAutocompleteViewModel {
        // The keyword model starts from SEARCH_RESULTS, and the repository queries a
        // StubSearchAutocompleteService. Location and analytics go to StubAppLocationManager and
        // StubAnalyticsManager.
        val model = AutocompleteKeywordModel(AutocompleteKeywordStartFrom.SEARCH_RESULTS)
        val repository = SearchAutocompleteRepository(
            autocompleteService = StubSearchAutocompleteService(),
        )
        return SearchAutocompleteViewModel(
            keywordModel = model,
            repository = repository,
            locationManager = StubAppLocationManager(),
            analyticsManager = StubAnalyticsManager(),
        )
    }
}
