/*
 * Function object that copies the view model's state with showCanceledBookings set to the passed
 * flag and stores it.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

internal class ShowCanceledBookingsHandler(private val viewModel: BookingsViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.setState(viewModel.state.copy(showCanceledBookings = p1))
    }
}
