/*
 * Immutable state for a place's rating tab; all defaults give an empty tab with no rating, no
 * reviews and no further reviews.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.AuthoredReview
import se.soltador.design.model.RatingInfo

data class PlaceRatingTabUiState(
    val ratingInfo: RatingInfo? = null,
    val reviews: List<AuthoredReview> = emptyList(),
    val reviewExpandedStates: Map<String, Boolean> = emptyMap(),
    val hasMoreReviews: Boolean = false,
)
