/*
 * Loads booking previews and booking details from a Retrofit BookingsServiceV2, wrapping each call
 * in workAtLeast with a 1,000 ms minimum. The constructor's default builds the service from
 * RetrofitCreator, and callers may pass another. Results stay NetworkResult values rather than
 * being unwrapped or thrown.
 */
package se.soltador.app.repository.mybookings

import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.model.BookingDetails
import se.soltador.app.common.model.MyBookingsBookingPreview
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.mybookings.BookingsServiceV2
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.mapResult

class BookingsRepositoryV2(
    private val service: BookingsServiceV2 =
        RetrofitCreator
            .getRetrofit()
            .create(BookingsServiceV2::class.java)
) {
    suspend fun getBookings(upcomingOnly: Boolean): NetworkResult<List<MyBookingsBookingPreview>> {
        // Both branches share the same 1_000 ms minimumDuration through workAtLeast.
        return workAtLeast(
            minimumDuration = 1_000L
        ) {
            if (upcomingOnly) {
                // Passes no page and a limit of 100; mapResult turns the response into its
                // bookings list.
                service
                    .getUpcomingBookings(page = null, limit = 100)
                    .mapResult { response -> response.bookings }
            } else {
                service
                    .getFinishedBookings(page = null, limit = 100)
                    .mapResult { response -> response.bookings }
            }
        }
    }

    suspend fun getBookingDetails(bookingId: Int): NetworkResult<BookingDetails> {
        return workAtLeast(
            minimumDuration = 1_000L
        ) {
            // Unlike the list calls, this result is returned without mapResult.
            service
                .getBookingDetails(
                    bookingId = bookingId
                )
        }
    }
}
