/*
 * Closed set of dialogs for the booking details screen, and both variants carry an isLoading flag.
 */
package se.soltador.app.screen.bookings.bookingdetails

sealed interface BookingDetailsDialog {
    data class ReviewOptionsDialog(
        val rating: Int,
        val text: String?,
        val isLoading: Boolean,
    ) : BookingDetailsDialog

    data class CancelBookingConfirmationDialog(
        val isLoading: Boolean
    ) : BookingDetailsDialog
}
