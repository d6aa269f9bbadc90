/*
 * Declares the Retrofit endpoints under me/bookings: two paged listings, one details lookup and
 * two deletions that target a booking by its ID in the path. Every method is a suspend call, and
 * its outcome comes back wrapped in NetworkResult rather than as a raw response.
 */
package se.soltador.app.retrofit.api.mybookings

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import se.soltador.app.common.model.BookingDetails
import se.soltador.app.retrofit.network.NetworkResult

interface BookingsServiceV2 {

    /**
     * A null page is left out of the query string, but limit is always sent.
     */
    @GET("me/bookings/upcoming")
    suspend fun getUpcomingBookings(
        @Query(value = "page")
        page: Int?,
        @Query(value = "limit")
        limit: Int,
    ): NetworkResult<BookingsResponse>

    @GET("me/bookings/finished")
    suspend fun getFinishedBookings(
        @Query(value = "page")
        page: Int?,
        @Query(value = "limit")
        limit: Int,
    ): NetworkResult<BookingsResponse>

    @GET("me/bookings/details/{bookingId}")
    suspend fun getBookingDetails(
        @Path(value = "bookingId")
        bookingId: Int,
    ): NetworkResult<BookingDetails>

    /**
     * Both deletions report only success or failure, with no body to parse.
     */
    @DELETE("me/bookings/upcoming/{bookingId}")
    suspend fun cancelUpcomingBooking(
        @Path(value = "bookingId")
        bookingId: Int,
    ): NetworkResult<Unit>

    @DELETE("me/bookings/details/{bookingId}/review")
    suspend fun deleteBookingReview(
        @Path(value = "bookingId")
        bookingId: Int,
    ): NetworkResult<Unit>
}
