/*
 * Actions the bookings screen can raise: start payment activation, open a booking's details, open
 * a URL, or share a string.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel

sealed interface BookingsInteraction {
    data object OpenActivatePaymentFlow: BookingsInteraction
    data class Details(val model: BookingDetailsModel): BookingsInteraction
    data class OpenUrl(val url:String): BookingsInteraction
    data class Share(val share:String): BookingsInteraction
}
