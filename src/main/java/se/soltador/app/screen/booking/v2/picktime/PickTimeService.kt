/*
 * Declares the Retrofit endpoints the time picker uses. One reads a place's availability over a
 * date range, and the other changes an existing booking's time; both return NetworkResult
 * wrappers.
 */
package se.soltador.app.screen.booking.v2.picktime

import java.time.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import se.soltador.app.common.model.Availability
import se.soltador.app.retrofit.api.booking.ChangeBookingTimeRequest
import se.soltador.app.retrofit.network.NetworkResult

interface PickTimeService {

    /**
     * Each id in serviceIds is sent as its own serviceId query parameter. Retrofit leaves a null
     * employeeId or bookingId out of the query.
     */
    @GET("places/{placeId}/availability")
    suspend fun getAvailability(
        @Path("placeId") placeId: Int,
        @Query("serviceId") serviceIds: List<Int>,
        @Query("from") fromDateTime: OffsetDateTime,
        @Query("to") toDateTime: OffsetDateTime,
        @Query("employeeId") employeeId: Int?,
        @Query("bookingId") bookingId: Int?
    ): NetworkResult<Availability>

    @PUT("me/bookings/change-time")
    suspend fun changeBookingTime(
        @Body data: ChangeBookingTimeRequest
    ): NetworkResult<Unit>

}
