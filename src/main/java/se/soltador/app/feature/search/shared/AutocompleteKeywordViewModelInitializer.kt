/*
 * Creates the keyword autocomplete view model that is opened from search results. The query and
 * isSistaMinuten flag are fixed when the initializer is constructed. Each invoke builds a starting
 * AutocompleteKeywordModel with origin SEARCH_RESULTS, a new SearchAutocompleteRepository, and the
 * location and analytics managers from DependencyProvider. The CreationExtras argument is ignored.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.DependencyProvider
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordStartFrom

internal class AutocompleteKeywordViewModelInitializer(
    private val query: String,
    private val isSistaMinuten: Boolean
) : (CreationExtras) -> ViewModel {
    override fun invoke(creationExtras: CreationExtras): ViewModel {
        val defaultModel = AutocompleteKeywordModel(
            origin = AutocompleteKeywordStartFrom.SEARCH_RESULTS,
            isSistaMinuten = isSistaMinuten,
            query = query
        )
        val repo = SearchAutocompleteRepository()
        val locationManager =
            DependencyProvider.provideAppLocationManager()
        val analyticsLogger =
            DependencyProvider.provideAnalyticsManager()
        return SearchAutocompleteViewModel(defaultModel, repo, locationManager, analyticsManager = analyticsLogger)
    }
}
