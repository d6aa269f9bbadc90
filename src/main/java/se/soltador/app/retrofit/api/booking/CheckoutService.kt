/*
 * Retrofit interface with one suspend call that posts a BookingSummaryRequest and yields a
 * BookingSummaryResponse wrapped in NetworkResult.
 */
package se.soltador.app.retrofit.api.booking

import retrofit2.http.Body
import retrofit2.http.POST
import se.soltador.app.retrofit.network.NetworkResult

interface CheckoutService {

    @POST("/api/v5/bookings/summary")
    suspend fun fetchBookingSummary(
        @Body body: BookingSummaryRequest
    ): NetworkResult<BookingSummaryResponse>

}
