/*
 * Declares suspending Retrofit GET calls for upcoming and finished bookings, each returning its
 * own decoded Response type.
 */
package se.soltador.app.retrofit.api.mybookings

import retrofit2.http.GET

interface MyBookingsApiService {

    /*** Backend Calls ***/

    @GET("me/bookings/upcoming")
    suspend fun fetchUpcomingBookings(): UpcomingBookingsCall.Response

    @GET("me/bookings/finished")
    suspend fun fetchFinishedBookings(): FinishedBookingsCall.Response

}
