/*
 * Creates a SearchViewModel for a view-model factory, wiring default SearchScreenArgs to a
 * SearchRepository and to the stub location, string and analytics classes named below.
 */
package se.soltador.app.feature.search.deals

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.feature.search.shared.network.StubSearchService
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.location.StubAppLocationManager

class DealsScreenViewModelInitializer : (CreationExtras) -> SearchViewModel {
    /**
     * The extras are never read, and every call builds a new view model with new dependencies
     * rather than reusing earlier ones.
     */
    override fun invoke(extras: CreationExtras): SearchViewModel {
        return SearchViewModel(
            args = SearchScreenArgs(),
            searchRepository = SearchRepository(
                searchService = StubSearchService(),
            ),
            appLocationManager = StubAppLocationManager(),
            stringProvider = StubStringProvider(),
            analyticsManager = StubAnalyticsManager(),
        )
    }

}
