/*
 * Serves as a ViewModel factory lambda. It ignores the CreationExtras and builds a
 * BookingDetailsViewModel from a new BookingDetailsModel made of the captured bookingId and
 * makeNewBooking values, so every call returns a fresh instance.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsViewModel

internal class BookingDetailsViewModelInitializer(
    private val bookingId: Int,
    private val makeNewBooking: Boolean
) : Function1<CreationExtras, BookingDetailsViewModel> {

    override fun invoke(creationExtras: CreationExtras): BookingDetailsViewModel {
        return BookingDetailsViewModel(
            BookingDetailsModel(bookingId, makeNewBooking)
        )
    }
}
