/*
 * Holds the identifier of the upcoming booking to be cancelled.
 */
package se.soltador.app.retrofit.api.mybookings

object CancelBookingCall {

    data class Request(
        val bookingId: Int
    )
}
