/*
 * Bundles the rating summary, review lists, per-key Boolean maps, counts, paging token, error and
 * loading state into one immutable value that implements UiState.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.screen.place.allreviews.v2.AllReviewsError
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.util.LoadingState

/**
 * Being a data class, it is updated through copy(), and equality compares all twelve fields, so
 * changed list or map contents give a new, unequal state.
 */
data class PlaceReviewsUiState(
    val ratingInfo: RatingInfo,
    val reviews: List<AuthoredReview>,
    val employeeClickableMap: Map<Int, Boolean>,
    val employeeBookableMap: Map<Int, Boolean>,
    val totalRatingCount: Int,
    val totalReviewCount: Int,
    val selectedRating: Int?,
    val currentReviews: List<AuthoredReview>,
    val nextPageToken: String?,
    val hasError: AllReviewsError,
    val interaction: AllReviewsInteraction?,
    override val loadingState: LoadingState
) : UiState {

}
