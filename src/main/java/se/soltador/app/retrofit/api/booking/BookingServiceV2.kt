package se.soltador.app.retrofit.api.booking

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import se.soltador.app.common.model.CardBookingResponse
import se.soltador.app.common.model.CompletePaymentBookingResponse
import se.soltador.app.common.model.CreateBookingConfirmation
import se.soltador.app.common.model.CreateBookingRequest
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.common.model.StartKlarnaPaymentResponse
import se.soltador.app.common.model.StartQliroPaymentResponse
import se.soltador.app.repository.booking.CompleteKlarnaPaymentRequest
import se.soltador.app.retrofit.network.NetworkResult

/**
 * Paths have no leading slash, so they resolve against the base URL's path, unlike
 * fetchBookingSummary.
 */
interface BookingServiceV2 {
    /**
     * Create a card payment booking through Adyen.
     *
     * See [CreateCardBookingCall]
     */
    @POST("me/bookings/adyen/orders")
    suspend fun createAdyenCardBooking(
        @Body body: CreateCardBookingCall.Request
    ): NetworkResult<CardBookingResponse>

    /**
     * Create a card payment booking using Google Pay Pay Later.
     *
     * See [CreateGooglePayCardPayNowBookingCall, CreateGooglePayCardPayLaterBookingCall]
     */
    @POST("me/bookings/adyen/orders/wallet/paylater")
    suspend fun createGooglePayPayLaterBooking(
        @Body body: CreateGooglePayCardPayLaterBookingCall.Request
    ): NetworkResult<CardBookingResponse>

    /**
     * Creates a booking order.
     */
    @POST("me/bookings")
    suspend fun createBooking(
        @Body body: CreateBookingRequest,
    ): NetworkResult<CreateBookingConfirmation>

    /**
     * Creates a booking order.
     */
    @POST("me/bookings/qliro/orders")
    suspend fun createQliroOrder(
        @Body body: CreateBookingRequest,
    ): NetworkResult<StartQliroPaymentResponse>

    /**
     * Completes a booking order.
     */
    @POST("me/bookings/klarnapayments/orders/completed")
    suspend fun completeKlarnaPayment(
        @Body payload: CompleteKlarnaPaymentRequest
    ): NetworkResult<CompletePaymentBookingResponse>

    /**
     * Completes a booking order.
     */
    @PUT("me/bookings/qliro/orders/{onlineOrderId}/completed")
    suspend fun completeQliroPayment(
        @Path("onlineOrderId") paymentId: String,
    ): NetworkResult<CompletePaymentBookingResponse>

    /**
     * Create a card payment booking using Google Pay Pay Now.
     *
     * See [CreateGooglePayCardPayLaterBookingCall, CreateGooglePayCardPayNowBookingCall]
     */
    @POST("me/bookings/adyen/orders/wallet/paynow")
    suspend fun createGooglePayPayNowBooking(
        @Body body: CreateGooglePayCardPayNowBookingCall.Request
    ): NetworkResult<CardBookingResponse>

    /**
     * Posts additional card details back to the server.
     *
     * See [FinalizeAdyenCardRequest]
     */
    @PUT("me/bookings/adyen/orders/details")
    suspend fun finalizeAdyenCardBooking(
        @Body body: FinalizeAdyenCardRequest
    ): NetworkResult<CardBookingResponse>

    /**
     * Creates a booking order.
     */
    @POST("me/bookings/klarnapayments/orders")
    suspend fun createKlarnaOrder(
        @Body body: CreateBookingRequest,
    ): NetworkResult<StartKlarnaPaymentResponse>
}
