/*
 * Fetches booking details and paged lists of upcoming or finished bookings from the bookings
 * service. Each method makes its service call inside workAtLeast with the argument 1000L and
 * returns the resulting NetworkResult with no mapping of its own.
 */
package se.soltador.app.repository.mybookings

import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.model.BookingDetails
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.mybookings.BookingsResponse
import se.soltador.app.retrofit.api.mybookings.BookingsServiceV2
import se.soltador.app.retrofit.network.NetworkResult

class BookingsRepository(
    val service: BookingsServiceV2 = RetrofitCreator.instance
        .create(BookingsServiceV2::class.java)
) {

    suspend fun getBookingDetails(
        bookingId: Int
    ): NetworkResult<BookingDetails> = workAtLeast(1000L) {
        service.getBookingDetails(
            bookingId = bookingId
        )
    }

    suspend fun getBookings(
        showUpcoming: Boolean,
        pageNumber: Int?,
        pageSize: Int
    ): NetworkResult<BookingsResponse> = workAtLeast(1000L) {
        // showUpcoming picks the endpoint; both receive the same page and limit, and a null
        // pageNumber is passed through as is.
        if (showUpcoming) {
            service.getUpcomingBookings(
                page = pageNumber,
                limit = pageSize
            )
        } else {
            service.getFinishedBookings(
                page = pageNumber,
                limit = pageSize
            )
        }
    }

}
