/*
 * Builds one BookingServiceV2 from RetrofitCreator when each instance is constructed.
 */
package se.soltador.app.repository.booking

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.booking.BookingServiceV2

class BookingRepositoryV2 {

    val service = RetrofitCreator.instance.create(BookingServiceV2::class.java)

}
