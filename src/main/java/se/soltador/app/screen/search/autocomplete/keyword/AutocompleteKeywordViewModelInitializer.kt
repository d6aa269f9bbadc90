/*
 * Builds an AutocompleteKeywordViewModel from a fixed set of dependencies. It is shaped as a
 * function from CreationExtras, so it can be passed wherever a view model initializer of that type
 * is expected. Every call creates new instances of each dependency, so the view models it returns
 * share nothing built here.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.lifecycle.viewmodel.CreationExtras

import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.location.StubAppLocationManager
import se.soltador.app.repository.appsession.StubAppSessionRepository
import se.soltador.app.repository.search.SearchAutocompleteRepository
import se.soltador.app.retrofit.api.search.autocomplete.common.StubSearchAutocompleteService
import se.soltador.app.screen.search.common.StubSearchFiltersSessionDataHelper

class AutocompleteKeywordViewModelInitializer :
    (CreationExtras) -> AutocompleteKeywordViewModel {
    override fun invoke(extras: CreationExtras): AutocompleteKeywordViewModel {
        // The start screen is fixed to HOME for every view model this builds.
        val model = AutocompleteKeywordModel(
            startFromScreen = AutocompleteKeywordStartFrom.HOME,
        )
        val stringProvider = StubStringProvider()
        val appSessionRepository = StubAppSessionRepository(null)
        val searchFiltersSessionDataHelper = StubSearchFiltersSessionDataHelper()
        // The repository is built around a new StubSearchAutocompleteService created on this call.
        val searchAutocompleteRepository = SearchAutocompleteRepository(
            searchAutocompleteService = StubSearchAutocompleteService(),
        )
        val locationManager = StubAppLocationManager()
        val analyticsManager = StubAnalyticsManager()

        // Named arguments bind each dependency to its parameter whatever the declaration order.
        return AutocompleteKeywordViewModel(
            model = model,
            sessionRepository = appSessionRepository,
            filtersHelper = searchFiltersSessionDataHelper,
            autocompleteRepository = searchAutocompleteRepository,
            locationManager = locationManager,
            stringProvider = stringProvider,
            analyticsManager = analyticsManager,
        )
    }
}
