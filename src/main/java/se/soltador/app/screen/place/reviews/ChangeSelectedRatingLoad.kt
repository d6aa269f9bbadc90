/*
 * Builds a fresh review list for a given rating by calling loadReviews with no previous reviews,
 * so a failed fetch is marked MORE_REVIEWS.
 */
package se.soltador.app.screen.place.reviews

class ChangeSelectedRatingLoad(
    private val viewModel: PlaceReviewsViewModel,
    private val rating: Int?
) {
    suspend operator fun invoke(): PlaceReviewsUiState {
        return viewModel.loadReviews(
            prevReviews = listOf(),
            rating = rating,
            isFirstBatch = false
        )
    }
}
