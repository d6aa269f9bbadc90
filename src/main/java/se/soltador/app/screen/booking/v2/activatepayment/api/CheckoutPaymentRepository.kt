package se.soltador.app.screen.booking.v2.activatepayment.api

import se.soltador.app.retrofit.RetrofitCreator

/**
 * A repository for making payment API calls during the checkout process.
 */
internal class CheckoutPaymentRepository {

    /**
     * Created once, when the repository is constructed, and reused for every call through this
     * instance.
     */
    val paymentService: CheckoutPaymentService = RetrofitCreator
        .getRetrofit().create(CheckoutPaymentService::class.java)
}
