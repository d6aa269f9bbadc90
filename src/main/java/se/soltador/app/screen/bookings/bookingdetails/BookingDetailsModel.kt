/*
 * Identifies a booking by id, together with a flag for making a new booking.
 */
package se.soltador.app.screen.bookings.bookingdetails

data class BookingDetailsModel(
    val bookingId: Int,
    val makeNewBooking: Boolean,
)
