/*
 * Shows the rating summary of place details from the listable's ratingInfo with small spacing, and
 * sends clicks on it to the view model's handleRatingClick.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.rating.RatingSummary
import se.soltador.design.theme.BDTheme

class RatingComposable(
    val ratingListable: PlaceDetailsListable.RatingPlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel
) {

    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            // The bound function reference is remembered per viewModel, so recompositions reuse
            // one callback instance.
            val ratingClickAction = remember(viewModel) { viewModel::handleRatingClick }
            RatingSummary(
                ratingListable.ratingInfo,
                null,
                ratingClickAction,
                null,
                BDTheme.spacing.small
            )
        }
    }
}
