/*
 * Declares the Retrofit endpoints for checkout payments as suspend calls, each returning its
 * outcome wrapped in a NetworkResult. Klarna and Qliro each start with a POST and finish with a
 * PUT to a complete path. Adyen has only PUT calls, one to details and one to complete. Their
 * responses use the same type as the card activation flow.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import se.soltador.app.common.model.FinalizeAdyenPaymentRequest
import se.soltador.app.common.model.FinalizeKlarnaPaymentResponse
import se.soltador.app.common.model.FinalizeQliroPaymentResponse
import se.soltador.app.common.model.StartKlarnaPaymentResponse
import se.soltador.app.common.model.StartQliroPaymentResponse
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateBookingPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateQliroBookingPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateQliroBundlePaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.FinalizeKlarnaPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.FinalizeQliroPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentBookingSummaryResponse
import se.soltador.app.screen.cards.cardonfile.model.ActivateCardForBookingResponse

interface CheckoutPaymentService {
    @PUT("me/payments/adyen/details")
    suspend fun finalizeAdyenPayment(@Body body: FinalizeAdyenPaymentRequest): NetworkResult<ActivateCardForBookingResponse>

    /**
     * The body is typed Any so that either summary request built in CheckoutPaymentRepository can
     * be sent. The converter serializes whatever object is passed.
     */
    @POST("me/payments/summary")
    suspend fun fetchPaymentSummary(@Body body: Any): NetworkResult<PaymentBookingSummaryResponse>

    @POST("me/payments/klarna")
    suspend fun startKlarnaPayment(@Body body: CreateBookingPaymentRequest): NetworkResult<StartKlarnaPaymentResponse>

    @PUT("me/payments/klarna/complete")
    suspend fun finalizeKlarnaPayment(@Body body: FinalizeKlarnaPaymentRequest): NetworkResult<FinalizeKlarnaPaymentResponse>

    /**
     * Like fetchPaymentSummary, the body is typed Any, so the caller alone decides the JSON shape.
     * The response type matches finalizeAdyenPayment.
     */
    @PUT("me/payments/adyen/complete")
    suspend fun completeAdyenPayment(@Body body: Any): NetworkResult<ActivateCardForBookingResponse>

    @POST("me/payments/qliro")
    suspend fun startQliroPayment(@Body body: CreateQliroBookingPaymentRequest): NetworkResult<StartQliroPaymentResponse>

    /**
     * Posts to the same path as startQliroPayment. The two calls differ only in the request type
     * they send as the body.
     */
    @POST("me/payments/qliro")
    suspend fun startQliroBundlePayment(@Body body: CreateQliroBundlePaymentRequest): NetworkResult<StartQliroPaymentResponse>

    @PUT("me/payments/qliro/complete")
    suspend fun finalizeQliroPayment(@Body body: FinalizeQliroPaymentRequest): NetworkResult<FinalizeQliroPaymentResponse>

}
