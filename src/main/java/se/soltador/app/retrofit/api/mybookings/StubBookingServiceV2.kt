/*
 * Implements BookingsServiceV2 without network access: upcoming bookings return one fixed mock
 * preview, and every other call reports a network error. Each override narrows its return type to
 * the exact NetworkResult subtype it produces, which Kotlin allows for overrides.
 */
package se.soltador.app.retrofit.api.mybookings

import se.soltador.app.common.mock.MockData
import se.soltador.app.retrofit.network.NetworkResult

class StubBookingServiceV2 : BookingsServiceV2 {
    override suspend fun getUpcomingBookings(
        page: Int?,
        limit: Int
    ): NetworkResult.Success<BookingsResponse> {
        // Page and limit are ignored, and nextPage is null on every call.
        val response = BookingsResponse(
            listOf(MockData.Booking.bookingPreview),
            null
        )
        return NetworkResult.Success(response)
    }

    override suspend fun getFinishedBookings(page: Int?, limit: Int): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun getBookingDetails(bookingId: Int): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun cancelUpcomingBooking(bookingId: Int): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }

    override suspend fun deleteBookingReview(bookingId: Int): NetworkResult.Error.NetworkError {
        return NetworkResult.Error.NetworkError
    }
}
