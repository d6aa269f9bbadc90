/*
 * Retrofit interface for two place endpoints, each suspending and returning a NetworkResult. Both
 * put the place id in the path and send the flag as the isSistaminuten query parameter.
 */
package se.soltador.app.screen.place.v2.api

import java.time.OffsetDateTime
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.soltador.app.retrofit.api.places.AvailabilitySlotDetailsCall
import se.soltador.app.retrofit.network.NetworkResult

interface PlaceService {
	@GET("places/{placeId}")
	suspend fun getPlace(
		@Path("placeId") placeId: Int,
		@Query("isSistaminuten") isSistaMinuten: Boolean,
	): NetworkResult<PlaceDetailsResponse>

	/**
	 * startingFrom is nullable, and Retrofit leaves a null query parameter out of the URL.
	 */
	@GET("places/{placeId}/listview-availability")
	suspend fun getAvailability(
		@Path("placeId") placeId: Int,
		@Query("startingFrom") startingFrom: OffsetDateTime?,
		@Query("isSistaminuten") isSistaMinuten: Boolean,
	): NetworkResult<AvailabilitySlotDetailsCall.Response>
}
