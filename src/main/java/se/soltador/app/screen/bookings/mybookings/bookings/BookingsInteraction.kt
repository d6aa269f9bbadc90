/*
 * Requests a bookings list hands up to its host: open booking details, open a URL, share text, or
 * start payment activation.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel

sealed interface BookingsInteraction {
    data class Details(val model: BookingDetailsModel) : BookingsInteraction
    data class OpenUrl(val url: String) : BookingsInteraction
    data class Share(val text: String) : BookingsInteraction
    data object OpenActivatePaymentFlow : BookingsInteraction
}
