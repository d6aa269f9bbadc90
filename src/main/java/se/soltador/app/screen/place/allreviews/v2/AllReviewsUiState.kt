/*
 * Holds everything the all-reviews screen renders: the reviews, the rating summary and counts, an
 * optional rating filter, paging and error state, and a pending interaction, with loadingState
 * exposed through UiState.
 */
package se.soltador.app.screen.place.allreviews.v2

import se.soltador.app.common.core.UiState
import se.soltador.app.common.model.AuthoredReview
import se.soltador.design.components.rating.RatingInfo
import se.soltador.design.util.LoadingState

/**
 * The nullable selectedRating, nextPageToken and interaction allow a state with no filter, no
 * token and no pending action.
 */
data class AllReviewsUiState(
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
    val showReviewSentMessage: Boolean,
    val interaction: AllReviewsInteraction?,
    override val loadingState: LoadingState
) : UiState
