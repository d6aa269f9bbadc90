/*
 * Holds a Retrofit-built SwishService, exposed to Java as a plain field.
 */
package se.soltador.app.screen.booking.checkout.swish

import se.soltador.app.retrofit.RetrofitCreator

class SwishRepository {

    @JvmField
    val service: SwishService = RetrofitCreator.instance.create(SwishService::class.java)
}
