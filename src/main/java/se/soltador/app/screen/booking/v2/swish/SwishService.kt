/*
 * Declares the Retrofit endpoints for Swish bookings and payments. Each path is relative to the
 * base URL of the Retrofit instance that creates it. Every call is a suspend function whose result
 * comes wrapped in NetworkResult instead of throwing.
 */
package se.soltador.app.screen.booking.v2.swish

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.swish.model.BookingWithSwishPaymentRequest
import se.soltador.app.screen.booking.v2.swish.model.BookingWithSwishPaymentResponse
import se.soltador.app.screen.booking.v2.swish.model.BundleWithSwishPaymentResponse
import se.soltador.app.screen.booking.v2.swish.model.GetSwishPaymentResponse
import se.soltador.app.screen.booking.v2.swish.model.PaymentWithSwishResponse
import se.soltador.app.screen.booking.v2.swish.model.SwishPaymentBookingRequest
import se.soltador.app.screen.booking.v2.swish.model.SwishPaymentBundleRequest

interface SwishService {
    @POST("me/bookings/swish/orders")
    suspend fun createBookingWithSwishPayment(
        @Body createBookingRequest: BookingWithSwishPaymentRequest,
    ): NetworkResult<BookingWithSwishPaymentResponse>

    /**
     * This path and the one below are the same PUT endpoint. Only the request body type differs,
     * bundle or booking, so the server must tell them apart by body content.
     */
    @PUT("me/payments/swish/complete")
    suspend fun completeBundleSwishPayment(
        @Body createBookingRequest: SwishPaymentBundleRequest,
    ): NetworkResult<PaymentWithSwishResponse>

    @PUT("me/payments/swish/complete")
    suspend fun  completeBookingSwishPayment(
        @Body createBookingRequest: SwishPaymentBookingRequest,
    ): NetworkResult<PaymentWithSwishResponse>

    /**
     * Both type and paymentId fill path segments, and Retrofit URL-encodes them by default.
     */
    @GET("me/payments/swish/complete/{type}/{paymentId}")
    suspend fun getBundleSwishPayment(
        @Path("type") type: String,
        @Path("paymentId") paymentId: String,
    ): NetworkResult<BundleWithSwishPaymentResponse>

    /**
     * This is the endpoint SwishRepository polls for the payment status and error reason.
     */
    @GET("me/payments/swish/{paymentId}")
    suspend fun getSwishPayment(
        @Path("paymentId") paymentId: String,
    ): NetworkResult<GetSwishPaymentResponse>
}
