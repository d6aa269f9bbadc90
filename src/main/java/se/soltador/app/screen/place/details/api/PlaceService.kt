/*
 * Declares the place endpoints. Both take the place id as a path segment and an isSistaminuten
 * query flag, and both return replies wrapped in NetworkResult. PlaceRepository calls through it
 * and StubPlaceService implements it.
 */
package se.soltador.app.screen.place.details.api

import java.time.OffsetDateTime
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.soltador.app.retrofit.api.places.AvailabilitySlotDetailsCall
import se.soltador.app.retrofit.network.NetworkResult

/**
 * Retrofit endpoints for places
 */
interface PlaceService {

    @GET("places/{placeId}")
    suspend fun getPlace(
        @Path("placeId") placeId: Int,
        @Query("isSistaminuten") isSistaMinuten: Boolean,
    ): NetworkResult<PlaceDetailsResponse>

    /**
     * startingFrom may be null, and Retrofit then leaves that query parameter out of the URL.
     */
    @GET("places/{placeId}/listview-availability")
    suspend fun getListViewAvailability(
        @Path("placeId") placeId: Int,
        @Query("startingFrom") startingFrom: OffsetDateTime?,
        @Query("isSistaminuten") isSistaMinuten: Boolean,
    ): NetworkResult<AvailabilitySlotDetailsCall.Response>
} // PlaceService
