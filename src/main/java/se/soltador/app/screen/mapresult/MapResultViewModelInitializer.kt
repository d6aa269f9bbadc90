package se.soltador.app.screen.mapresult

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.mock.MockData
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.feature.search.shared.network.StubSearchService
import se.soltador.app.manager.location.StubAppLocationManager

// Builds a MapResultViewModel backed by mock data and stub services for previews.
private val mapResultViewModelInitializer: CreationExtras.() -> MapResultViewModel = {
    MapResultViewModel(
        SearchParams(
            "searchTerm",
            AppSessionLocation.DefaultAppSessionLocation,
            filters = emptyMap()
        ),
        MockData.Search.searchResults,
        false,
        SearchRepository(StubSearchService()),
        StubAppLocationManager()
    )
}
