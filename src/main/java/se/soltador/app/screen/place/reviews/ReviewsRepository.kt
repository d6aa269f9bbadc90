/*
 * Fetches one page of a place's reviews from ReviewsService and, when asked, clears each review's
 * subject before returning the result.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.reviews.v2.PlaceReviews
import se.soltador.app.retrofit.api.reviews.v2.ReviewsService
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult

class ReviewsRepository(
    private val service: ReviewsService
) {
    /**
     * Lets callers build the repository with no arguments, using a ReviewsService created from
     * RetrofitCreator.instance.
     */
    constructor() : this(RetrofitCreator.instance.create(ReviewsService::class.java))

    suspend fun getReviews(
        placeId: Int,
        pageToken: String?,
        rating: Int?,
        hideAssociatedEmployee: Boolean
    ): NetworkResult<PlaceReviews> {
        val reviewsResult = service.fetchPlaceReviews(
            placeId = placeId,
            token = pageToken,
            rate = rating
        )

        // The lambda receives the fetched PlaceReviews; when hideAssociatedEmployee is false it
        // returns them unchanged.
        return reviewsResult.mapResult { reviews ->
            if (hideAssociatedEmployee) {
                // Strip the associated employee from every review
                reviews.copy(
                    authoredReviews = reviews.authoredReviews.map {
                        it.copy(subject = null)
                    }
                )
            } else {
                reviews
            }
        }
    }
}
