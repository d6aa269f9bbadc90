/*
 * Events the bookings tab reacts to: a cancelled booking's id, or a BookingDetailsModel to open,
 * either directly or after checkout.
 */
package se.soltador.app.screen.bookings.mybookings

import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel

sealed interface MyBookingsTabInteraction {
    data class BookingCancelled(val bookingId: Int) : MyBookingsTabInteraction

    data class BookingDetails(val model: BookingDetailsModel) : MyBookingsTabInteraction {
        val bookingId = model.bookingId
    }

    data class BookingDetailsFromCheckout(val model: BookingDetailsModel) : MyBookingsTabInteraction
}
