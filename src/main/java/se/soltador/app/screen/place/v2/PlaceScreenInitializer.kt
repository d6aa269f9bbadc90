/*
 * Builds a PlaceViewModel from fixed arguments and Stub-prefixed services, and ignores the
 * CreationExtras it receives. Because it implements Function1, an instance can be passed wherever
 * a function from CreationExtras to PlaceViewModel is expected. Each call creates a new view model
 * with its own repositories, so calls share no state.
 */
package se.soltador.app.screen.place.v2

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.general.string.StubStringProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.feature.search.deals.DealsMockData
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.feature.search.shared.network.StubSearchService
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.analytics.StubUserPropertiesManager
import se.soltador.app.manager.booking.StubBookingFlowManager
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.api.favorites.StubFavoritesService
import se.soltador.app.screen.place.v2.api.PlaceRepository
import se.soltador.app.screen.place.v2.api.StubPlaceService
import se.soltador.app.screen.place.v2.model.PlaceViewModel

class PlaceScreenInitializer : Function1<CreationExtras, PlaceViewModel> {
    /**
     * The it parameter is never read, so the result does not depend on the extras.
     */
    override operator fun invoke(it: CreationExtras): PlaceViewModel {
        val TODO_CHANGE_companyId = 1962
        // PlaceArgs is filled positionally from the company id, DealsMockData.partialPlaceDetails,
        // a SistaMinuten starting point, a search-result monetize point, null and true.
        // locationTracker and the favorites userManager are passed as null.
        return PlaceViewModel(
            args = PlaceArgs(
                TODO_CHANGE_companyId,
                DealsMockData.partialPlaceDetails,
                BookingFlowStartingPoint.SistaMinuten,
                BookingMonetizeStartingPoint.SearchResult("test"),
                null,
                true
            ),
            searchRepository = SearchRepository(StubSearchService()),
            placeRepository = PlaceRepository(StubPlaceService(), StubStringProvider()),
            locationTracker = null,
            favoritesRepository = FavoritesRepository(
                favoritesService = StubFavoritesService(),
                userManager = null,
                userPropsProvider = StubUserPropertiesManager()
            ),
            bookingFlowManager = StubBookingFlowManager(0),
            stringProvider = StubStringProvider(),
            analyticsManager = StubAnalyticsManager()
        )
    }
}
