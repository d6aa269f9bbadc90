package se.soltador.app.screen.bookings.mybookings.v2

import androidx.navigation.NavHostController
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel

class BookingDetailsModelNavigation(
    private val receiver: NavHostController
) : (BookingDetailsModel) -> Unit {
    override fun invoke(model: BookingDetailsModel) {
        // The details screen reads the model back from its previous back stack entry
        receiver.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle["booking_details_model"] = model
        }
        // The model must be stored before navigating. After navigate, the current entry is the
        // details screen itself. Without a current entry nothing is stored and the fallback
        // applies.
        receiver.navigate("booking_details")
    }
}
