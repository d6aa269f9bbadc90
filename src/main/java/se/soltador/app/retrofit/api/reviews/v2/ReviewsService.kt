/*
 * Retrofit endpoint that fetches one page of a place's reviews; a null token or rating leaves that
 * query parameter out.
 */
package se.soltador.app.retrofit.api.reviews.v2

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import se.soltador.app.retrofit.network.NetworkResult

interface ReviewsService {

    @GET("places/{placeId}/reviews")
    suspend fun fetchPlaceReviews(
        @Path("placeId") placeId: Int,
        @Query("token") token: String?,
        @Query("rating") rate: Int?
    ): NetworkResult<PlaceReviews>
}
