/*
 * Opens bundle details for a tapped bundle. The view model builds the details model from the
 * bundle, the loaded place and the starting points in the screen arguments.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.Bundle
import timber.log.Timber

internal class BundleDetailsAction(private val viewModel: PlaceViewModel) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        Timber.d("Bundle clicked: ${bundle.id}")
        // When placeDetails is null, the click is only logged and no navigation is set.
        viewModel.placeDetails?.let { place ->
            val args: PlaceArgs = viewModel.args
            viewModel.uiState = viewModel.uiState.copy(
                userDrivenNavigation = PlaceUserNavigation.GoToBundleDetails(
                    viewModel.createBundleDetailsModel(
                        bundle,
                        place,
                        args.startingPoint,
                        args.monetizeStartingPoint
                    )
                )
            )
        }
    }
}
