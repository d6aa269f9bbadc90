/*
 * Wraps BookingsViewModel.tryAgain as a no-argument function object called per invocation.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

internal class TryAgainAction(private val viewModel: BookingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tryAgain()
    }
}
