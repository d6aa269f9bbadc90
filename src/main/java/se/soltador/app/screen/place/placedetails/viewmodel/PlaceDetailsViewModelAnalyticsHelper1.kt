/*
 * Hands the view model's place details to analytics, but only once the view model reports them
 * loaded; before that it returns null.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.repository.appsession.AppSessionRepository

class PlaceDetailsViewModelAnalyticsHelper(private val viewModel: PlaceDetailsViewModel,
                                           private val appSessionRepository: AppSessionRepository)
    : PlaceDetailsAnalyticsDataSource{
    override fun getPlaceDetails(): PlaceDetails? {
        return if (viewModel.isPlaceDetailsLoaded()) {
            viewModel.placeDetails
        } else {
            null
        }
    }
}
