/*
 * Hosts the booking confirmation screen as a navigation destination body. It reads the back stack
 * entry's arguments, gets a CheckoutConfirmationViewModel through viewModel(...) with
 * ConfirmationBookingInitializer as the factory, and passes it with the constructor callbacks to
 * CheckoutConfirmationScreen. The initializer runs only when the store owner has no such view
 * model yet, so checkout state and favourites are captured when the screen first appears.
 */
package se.soltador.app.screen.booking.v2

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationScreen
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.bookings.mybookings.v2.BookingsModel
import se.soltador.design.components.SnackbarData

internal class ConfirmationScreenContent(
    private val navigateBack: () -> Unit,
    private val navigateToBookingDetails: (BookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit,
    private val navigateToCheckout: () -> Unit,
    private val onBookingSaved: (Boolean) -> Unit,
    private val navigateToPunchCards: () -> Unit,
    private val showSnackbar: (SnackbarData) -> Unit,
    private val showMessage: (String) -> Unit,
    private val bookingInput: BookingCheckoutInputData,
    private val checkoutViewModel: BookingCheckoutViewModel,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        // An entry without arguments falls back to an empty Bundle, so the initializer reads 0 for
        // itemId, startTime and endTime.
        val arguments: Bundle = navEntry.arguments ?: Bundle.EMPTY
        val context = LocalContext.current
        // On later recompositions the existing view model is returned and the new initializer
        // instance is not called.
        val confirmationViewModel: CheckoutConfirmationViewModel = viewModel(
            initializer = ConfirmationBookingInitializer(
                bookingInput,
                checkoutViewModel,
                arguments,
                context,
            ),
        )

        CheckoutConfirmationScreen(
            navigateBack,
            navigateToBookingDetails,
            navigateToCheckout,
            onBookingSaved,
            navigateToPunchCards,
            showSnackbar,
            showMessage,
            confirmationViewModel,
        )
    }
}
