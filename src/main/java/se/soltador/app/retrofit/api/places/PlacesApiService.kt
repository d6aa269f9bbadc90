/*
 * Retrofit endpoints for places: a batch lookup by ids and a single place's details.
 */
package se.soltador.app.retrofit.api.places

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import se.soltador.app.retrofit.network.NetworkResult

interface PlacesApiService {

    /**
     * Returns the bare Response, not NetworkResult, so Retrofit errors propagate as exceptions.
     */
    @POST("places/by-ids")
    suspend fun fetchPlacesByIds(@Body body: PlacesByIdsCall.Request): PlacesByIdsCall.Response

    @GET("places/{placeId}")
    suspend fun fetchPlaceDetails(
        @Path("placeId")
        placeId: Int,
        @Query("isSistaminuten")
        isSistaminuten: Boolean
    ): NetworkResult<PlaceDetailsCall.Response>
}
