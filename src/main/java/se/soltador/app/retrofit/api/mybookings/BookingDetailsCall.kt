/*
 * Holds the booking identifier used to request one booking's details.
 */
package se.soltador.app.retrofit.api.mybookings

object BookingDetailsCall {

    data class Request(
        val bookingId: Int
    )
}
