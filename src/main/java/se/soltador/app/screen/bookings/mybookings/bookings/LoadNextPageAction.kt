/*
 * Wraps BookingsViewModel.loadNextPage as a no-argument function object called per invocation.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

internal class LoadNextPageAction(private val viewModel: BookingsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadNextPage()
    }
}
