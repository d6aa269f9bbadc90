/*
 * Opens booking details: invoking it with a BookingDetailsModel passes that model's bookingId and
 * makeNewBooking flag to navigateToBookingDetails on the held controller.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.navigation.NavHostController
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel

internal class BookingDetailsNavAction(private val navController: NavHostController) : Function1<BookingDetailsModel, Unit> {
    override fun invoke(model: BookingDetailsModel) {
        navigateToBookingDetails(navController, model.bookingId, model.makeNewBooking)
    }
}
