package se.soltador.app.screen.place.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import se.soltador.design.mp.components.rating.MPRatingScoreCardWithSummary

/**
 * Rating summary item of the reviews list; the rating listener is remembered per view model.
 */
class PlaceReviewsRatingItem(
    private val ratingsState: SnapshotStateMap<Int, Int>,
    private val viewModel: PlaceReviewsViewModel
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val ratingStats = viewModel.uiState.ratingInfo
        val selectedRating = viewModel.uiState.selectedRating
        // The listener is keyed on viewModel, so it is rebuilt only when the view model changes. A
        // new ratingsState alone keeps the old listener.
        MPRatingScoreCardWithSummary(
            ratingInfo = ratingStats,
            selectedRating = selectedRating,
            onRatingSelected = remember(viewModel) { PlaceReviewsRatingListener(ratingsState, viewModel) }
        )
    }
}
