/*
 * Closed set of states for the rating header: loading, hidden, no reviews, a review count, or a
 * score with a count. Because it is sealed, a `when` over it can be exhaustive.
 */
package se.soltador.app.screen.place.placedetails

sealed class PlaceDetailsRatingHeaderType {

    object RatingHeaderLoading : PlaceDetailsRatingHeaderType()

    data class RatingHeaderReviews(
        val numberOfReviews: Int
    ) : PlaceDetailsRatingHeaderType()

    /**
     * Score and count are each nullable, so either one can be missing on its own.
     */
    data class RatingHeaderScoreAndCount(
        val score: Float?,
        val count: Int?
    ) : PlaceDetailsRatingHeaderType()

    object RatingHeaderNoReviews : PlaceDetailsRatingHeaderType()

    object RatingHeaderHidden : PlaceDetailsRatingHeaderType()
}
