/*
 * Interactions the bookings tab screen passes to its UI: opening booking details, normally or
 * after checkout, or reporting a cancelled booking id.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel

sealed interface BookingsTabInteraction {
    data class BookingDetails(val model: BookingDetailsModel) : BookingsTabInteraction
    data class BookingDetailsFromCheckout(val model: BookingDetailsModel) : BookingsTabInteraction
    data class BookingCancelled(val bookingId: Int) : BookingsTabInteraction
}
