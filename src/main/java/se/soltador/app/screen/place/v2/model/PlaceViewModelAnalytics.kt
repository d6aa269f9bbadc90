/*
 * Exposes company analytics data from the place view model by converting its loaded place details,
 * if any, on each request.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.toCompanyInfoAnalytics
import se.soltador.app.screen.place.v2.PlaceAnalyticsDataSource

/**
 * PlaceViewModelAnalytics is a PlaceAnalyticsDataSource implementation for [PlaceViewModel].
 */
class PlaceViewModelAnalytics(private val viewModel: PlaceViewModel) :
    PlaceAnalyticsDataSource {

    override fun getCompanyInfoAnalytics(): CompanyInfoAnalytics? {
        // Null until place details are loaded.
        return viewModel.placeDetails?.toCompanyInfoAnalytics()
    }
}
