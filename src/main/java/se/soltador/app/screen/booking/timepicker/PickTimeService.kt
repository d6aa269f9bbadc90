/*
 * Declares the Retrofit endpoints the time picker uses: one loads bookable availability for a
 * place and the other moves an existing booking to a new time.
 */
package se.soltador.app.screen.booking.timepicker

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
     * Retrofit sends each entry of serviceIds as its own repeated serviceId parameter. It leaves
     * out employeeId, bookingId and appliedBundleId when they are null.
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
        @Query("isSistaminuten") isSistaminuten: Boolean,
    ): NetworkResult<Availability>

    @PUT("me/bookings/change-time")
    suspend fun changeBookingTime(
        @Body data: ChangeBookingTimeRequest,
    ): NetworkResult<Unit>
}
