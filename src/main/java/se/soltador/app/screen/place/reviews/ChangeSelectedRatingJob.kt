/*
 * Fetches reviews for a newly chosen rating filter by running ChangeSelectedRatingLoad inside
 * workAtLeast(400L), then writes the returned state into the view model.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.common.core.utils.workAtLeast

class ChangeSelectedRatingJob(
    private val viewModel: PlaceReviewsViewModel,
    private val rating: Int?
) {
    suspend operator fun invoke() {
        val changeSelectedRatingLoad = ChangeSelectedRatingLoad(viewModel, rating)
        val loadScreen = workAtLeast(400L) {
            changeSelectedRatingLoad.invoke()
        }
        viewModel.setUiState(loadScreen)
    }
}
