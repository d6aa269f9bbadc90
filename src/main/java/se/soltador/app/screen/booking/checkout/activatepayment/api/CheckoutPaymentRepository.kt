package se.soltador.app.screen.booking.checkout.activatepayment.api

import se.soltador.app.retrofit.RetrofitCreator

/**
 * Builds its service from the shared Retrofit instance, inheriting its base URL and converters.
 */
class CheckoutPaymentRepository {

    val service: CheckoutPaymentService =
        RetrofitCreator.instance.create(CheckoutPaymentService::class.java)
}
