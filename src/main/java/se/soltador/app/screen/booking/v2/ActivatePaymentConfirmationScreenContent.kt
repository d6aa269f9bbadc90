/*
 * Hosts the confirmation screen for the activate-payment flow as a navigation destination body. On
 * each composition it reads the back stack entry's arguments and gets a
 * CheckoutConfirmationViewModel through viewModel(...), using
 * ActivatePaymentConfirmationInitializer as the factory. It then hands that view model and the
 * constructor callbacks to CheckoutConfirmationScreen. The initializer runs only when the store
 * owner has no such view model yet, so the payment state is captured when the screen first appears
 * and is not refreshed on recomposition.
 */
package se.soltador.app.screen.booking.v2

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import se.soltador.app.screen.booking.v2.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationScreen
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutConfirmationViewModel
import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.bookings.mybookings.v2.BookingsModel
import se.soltador.design.components.SnackbarData

internal class ActivatePaymentConfirmationScreenContent(
    private val navigateBack: () -> Unit,
    private val navigateToBookingDetails: (BookingsModel.NavigateToBookingDetailsFromCheckout) -> Unit,
    private val navigateToCheckout: () -> Unit,
    private val onBookingSaved: (Boolean) -> Unit,
    private val navigateToPunchCards: () -> Unit,
    private val showSnackbar: (SnackbarData) -> Unit,
    private val showMessage: (String) -> Unit,
    private val activatePaymentInput: ActivatePaymentInputData,
    private val activatePaymentViewModel: ActivatePaymentViewModel,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navEntry: NavBackStackEntry,
    ) {
        // When the entry has no arguments, an empty Bundle is used, and the initializer then reads
        // 0 for itemId, startTime and endTime.
        val arguments: Bundle = navEntry.arguments
            ?: Bundle.EMPTY
        // The current composition context is passed on, and the initializer narrows it to the
        // application context.
        val context = LocalContext.current
        val confirmationViewModel: CheckoutConfirmationViewModel = viewModel(
            initializer = ActivatePaymentConfirmationInitializer(
                activatePaymentInput,
                activatePaymentViewModel,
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
