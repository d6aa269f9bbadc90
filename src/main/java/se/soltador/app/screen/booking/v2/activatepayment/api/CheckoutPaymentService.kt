/*
 * Declares suspend Retrofit endpoints that start and complete checkout payments through Qliro,
 * Klarna and Adyen, and that fetch a payment summary. Each call returns a NetworkResult wrapping
 * its typed response. CheckoutPaymentRepository builds the implementation from the shared Retrofit
 * instance. Qliro and Klarna take two steps in order: a POST creates the payment, then a PUT to
 * the matching "complete" path finalizes it.
 */
package se.soltador.app.screen.booking.v2.activatepayment.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

import se.soltador.app.common.model.FinalizeAdyenPaymentRequest
import se.soltador.app.common.model.FinalizeKlarnaPaymentResponse
import se.soltador.app.common.model.FinalizeQliroPaymentResponse
import se.soltador.app.common.model.StartKlarnaPaymentResponse
import se.soltador.app.common.model.StartQliroPaymentResponse
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateBookingPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateQliroBookingPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateQliroBundlePaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.FinalizeKlarnaPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.FinalizeQliroPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentBookingSummaryResponse
import se.soltador.app.screen.cards.cardonfile.model.ActivateCardForBookingResponse

/**
 * A Retrofit interface declaring endpoints for the checkout payment part of the app.
 */
internal interface CheckoutPaymentService {

    //region Qliro
    @POST("me/payments/qliro")
    suspend fun createQliroBookingPayment(
        @Body createBookingPaymentRequest: CreateQliroBookingPaymentRequest
    ): NetworkResult<StartQliroPaymentResponse>

    /**
     * This uses the same POST path as createQliroBookingPayment. Only the body type differs, so
     * the server tells booking payments from bundle payments by the payload alone.
     */
    @POST("me/payments/qliro")
    suspend fun createQliroBundlePayment(
        @Body createBookingPaymentRequest: CreateQliroBundlePaymentRequest
    ): NetworkResult<StartQliroPaymentResponse>


    /**
     * This is the second Qliro step, called after one of the create calls above has started the
     * payment.
     */
    @PUT("me/payments/qliro/complete")
    suspend fun finalizeQliroPayment(
        @Body finalizeQliroPaymentRequest: FinalizeQliroPaymentRequest
    ): NetworkResult<FinalizeQliroPaymentResponse>


    //endregion
    //region Klarna
    @POST("me/payments/klarna")
    suspend fun createKlarnaPayment(
        @Body createBookingPaymentRequest: CreateBookingPaymentRequest
    ): NetworkResult<StartKlarnaPaymentResponse>

    /**
     * This is the Klarna counterpart to finalizeQliroPayment and follows createKlarnaPayment.
     */
    @PUT("me/payments/klarna/complete")
    suspend fun finalizeKlarnaPayment(
        @Body finalizeKlarnaPaymentRequest: FinalizeKlarnaPaymentRequest
    ): NetworkResult<FinalizeKlarnaPaymentResponse>
    //endregion

    //region Adyen

    @PUT("me/payments/adyen/complete")
    suspend fun completeAdyenPayment(
        @Body completeAdyenPaymentRequest: Any
    ): NetworkResult<ActivateCardForBookingResponse>

    /**
     * This sends a typed request to the Adyen "details" path. completeAdyenPayment above and
     * fetchPaymentSummary below take Any as their body, so any object the converter can serialize
     * will compile there.
     */
    @PUT("me/payments/adyen/details")
    suspend fun finalizeAdyenPayment(
        @Body finalizeAdyenPaymentRequest: FinalizeAdyenPaymentRequest
    ): NetworkResult<ActivateCardForBookingResponse>
    //endregion

    @POST("me/payments/summary")
    suspend fun fetchPaymentSummary(
        @Body request: Any
    ): NetworkResult<PaymentBookingSummaryResponse>
}
