/*
 * Draws the rating score card with its summary at the top of the reviews list. On each composition
 * it reads the rating info and the selected rating from the view model's UI state and passes them
 * to the design-system card.
 */
package se.soltador.app.screen.place.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import se.soltador.design.model.RatingDataPoint
import se.soltador.design.mp.components.rating.MPRatingScoreCardWithSummary

/**
 * Rating summary item of the reviews list; the rating listener is remembered per view model.
 */
class PlaceReviewsRatingItem(
    private val ratingsState: SnapshotStateMap<String, Boolean>,
    private val viewModel: PlaceReviewsViewModel
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val ratingStats = viewModel.getUiState().ratingInfo
        val selectedRating = viewModel.getUiState().selectedRating
        // The as cast only requires the remembered listener to be a one-argument function. Its
        // RatingDataPoint parameter type is not checked at runtime because generics are erased.
        MPRatingScoreCardWithSummary(
            ratingInfo = ratingStats,
            selectedRating = selectedRating,
            onRatingClicked = remember(viewModel) { PlaceReviewsRatingListener(ratingsState, viewModel) } as (RatingDataPoint) -> Unit
        )
    }
}
