/*
 * Listens for users, stores each one in the checkout UI state, and then loads the checkout again.
 */
package se.soltador.app.screen.booking.v2

import kotlinx.coroutines.flow.FlowCollector
import se.soltador.app.common.model.AppUser

internal class UserSessionCollector<T>(
    private val viewModel: BookingCheckoutViewModel,
) : FlowCollector<AppUser>{
    override suspend fun emit(value: AppUser) {
        viewModel.setUiState(viewModel.getUiState().copy(user = value))
        // The loaded flag is read after the user update, so it reflects the current state.
        if (viewModel.getUiState().isCheckoutLoaded) {
            viewModel.setUiState(viewModel.loadCheckout(false))
        } else {
            // Nothing loaded yet: do the first load, then follow it up
            viewModel.setUiState(viewModel.loadCheckout(true))
            viewModel.onCheckoutLoaded(null)
        }
    }
}
