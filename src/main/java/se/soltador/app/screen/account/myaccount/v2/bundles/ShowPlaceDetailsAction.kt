/*
 * Builds a place-details model from the state's place preview and stores it in placeDetails.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartingPointModel

private class ShowPlaceDetailsAction(
    private val viewModel: BundleDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // If there is no placePreview, nothing happens and the state stays the same. Otherwise the
        // model marks the entry as coming from My Bundles via a bundle-details preview, and sets
        // restoreBottomBarOnNavigateBack to false.
        viewModel.uiState.placePreview?.let { placePreview ->
            viewModel.uiState = viewModel.uiState.copy(
                placeDetails = PlaceDetailsModel(
                    monetizeStartingPoint = BookingMonetizeStartingPoint.MyBundles,
                    startingPoint = PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.BundleDetailsPlacePreviewPlaceDetailsModel(
                        placePreview = placePreview
                    ),
                    restoreBottomBarOnNavigateBack = false,
                ),
            )
        }
    }
}
