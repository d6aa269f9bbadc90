/*
 * Declares the Retrofit endpoints for Swish payments: creating a booking paid with Swish,
 * completing a booking or bundle payment, and reading a payment's status. Each call suspends and
 * wraps its result in NetworkResult.
 */
package se.soltador.app.screen.booking.checkout.swish

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.swish.model.BookingWithSwishPaymentRequest
import se.soltador.app.screen.booking.checkout.swish.model.BookingWithSwishPaymentResponse
import se.soltador.app.screen.booking.checkout.swish.model.PaymentWithSwishResponse
import se.soltador.app.screen.booking.checkout.swish.model.SwishPaymentBookingRequest
import se.soltador.app.screen.booking.checkout.swish.model.SwishPaymentBundleRequest
import se.soltador.app.screen.booking.checkout.swish.model.SwishPaymentResponse

interface SwishService {
    @PUT("me/payments/swish/complete")
    suspend fun completeSwishBooking(
        @Body request: SwishPaymentBookingRequest,
    ): NetworkResult<PaymentWithSwishResponse>

    /**
     * This uses the same path and verb as completeSwishBooking, and only the request body differs
     * by carrying bundle fields.
     */
    @PUT("me/payments/swish/complete")
    suspend fun completeSwishBundle(
        @Body request: SwishPaymentBundleRequest,
    ): NetworkResult<PaymentWithSwishResponse>

    @POST("me/bookings/swish/orders")
    suspend fun createBookingWithSwish(
        @Body request: BookingWithSwishPaymentRequest
    ): NetworkResult<BookingWithSwishPaymentResponse>

    /**
     * The two path segments are filled in order, so type T and id P give
     * me/payments/swish/complete/T/P.
     */
    @GET("me/payments/swish/complete/{type}/{paymentId}")
    suspend fun getSwishPaymentStatus(
        @Path("type") orderType: String,
        @Path("paymentId") paymentId: String,
    ): NetworkResult<SwishPaymentResponse>
}
