/*
 * Wraps a Retrofit-created reviews service and converts each fetched page into reviews through
 * mapResult.
 */
package se.soltador.app.repository.reviews.v2

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.reviews.v2.ReviewsService
import se.soltador.app.retrofit.network.mapResult

class ReviewsRepository {
    val reviewsService: ReviewsService =
        RetrofitCreator.getRetrofit().create(ReviewsService::class.java)

    /**
     * ordering and size may be null; saved is not sent to the service and is only passed to
     * toReviews.
     */
    suspend fun getReviews(
        page: Int,
        ordering: String?,
        size: Int?,
        saved: Boolean
    ) = reviewsService.getReviews(
        page,
        ordering,
        size
    ).mapResult { response ->
        response.toReviews(saved)
    }
}
