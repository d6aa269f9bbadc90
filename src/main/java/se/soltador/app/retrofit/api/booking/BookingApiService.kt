/*
 * Declares Retrofit booking endpoints for posting a booking summary request and for querying a
 * place's availability for given services within a time window.
 */
package se.soltador.app.retrofit.api.booking

import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import se.soltador.app.common.model.Availability
import se.soltador.app.retrofit.network.NetworkResult

interface BookingApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than the base
     * URL's path.
     */
    @POST("/api/v5/bookings/summary")
    suspend fun fetchBookingSummary(@Body body: BookingSummaryRequest)
            : NetworkResult<BookingSummaryResponse>

    /**
     * Returns Availability unwrapped, not a NetworkResult; each serviceIds element becomes its own
     * serviceId parameter, and null ids are omitted.
     */
    @GET("places/{placeId}/availability")
    suspend fun getAvailability(
        @Path("placeId") placeId: Int,
        @Query("serviceId") serviceIds: List<Int>,
        @Query("from") fromDateTime: OffsetDateTime,
        @Query("to") toDateTime: OffsetDateTime,
        @Query("employeeId") employeeId: Int?,
        @Query("bookingId") bookingId: Int?,
        @Query("appliedBundleId") appliedBundleId: Int?,
        @Query("isSistaminuten") isSistaminuten: Boolean
    ): Availability
}
