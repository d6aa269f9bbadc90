package se.soltador.app.retrofit.api.favorites

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import se.soltador.app.retrofit.network.NetworkResult

/**
 * Service interface for managing user's favorite places.
 */
interface FavoritesService {

    /**
     * Adds a place to the user's favorites.
     *
     * @param request The request containing the place ID to add
     * @return [NetworkResult] of the request
     */
    @POST("me/favorites")
    suspend fun addFavorite(
        @Body request: FavoritesRequest
    ): NetworkResult<Unit>

    /**
     * Removes a place from the user's favorites.
     *
     * @param placeId The ID of the place to remove from favorites
     * @return [NetworkResult] of the request
     */
    @DELETE("me/favorites/{placeId}")
    suspend fun removeFavorite(
        @Path("placeId") placeId: Int
    ): NetworkResult<Unit>

    /**
     * Retrieves the user's list of favorite places.
     *
     * @param sortMode Optional sort order
     * @return [NetworkResult] containing the list of favorite places
     */
    @GET("me/favorites")
    suspend fun getFavorites(
        @Query("sortMode") sortMode: String?
    ): NetworkResult<FavoritesResponse>
}
