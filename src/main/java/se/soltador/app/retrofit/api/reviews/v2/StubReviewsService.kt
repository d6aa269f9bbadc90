/*
 * Implements the reviews service without a network call, always answering success with no reviews
 * and an empty next-page token, whatever the arguments.
 */
package se.soltador.app.retrofit.api.reviews.v2

import se.soltador.app.retrofit.network.NetworkResult

class StubReviewsService : ReviewsService {
    override suspend fun fetchPlaceReviews(
        placeId: Int, token: String?, rate: Int?
    ): NetworkResult<PlaceReviews> {
        return NetworkResult.Success(
            PlaceReviews(
                emptyList(),
                ""
            )
        )
    }
}
