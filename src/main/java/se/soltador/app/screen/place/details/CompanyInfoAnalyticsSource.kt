/*
 * Supplies company analytics built from the view model's placeDetails, read fresh on each call. It
 * returns null when placeDetails is null.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.fromPlaceDetails

class CompanyInfoAnalyticsSource(private val viewModel: PlaceViewModel) : PlaceAnalyticsDataSource {

    override fun getCompanyInfoAnalytics(): CompanyInfoAnalytics? {
        return viewModel.placeDetails?.fromPlaceDetails()
    }

}
