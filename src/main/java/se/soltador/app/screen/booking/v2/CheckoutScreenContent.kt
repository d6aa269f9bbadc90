/*
 * Binds a BookingCheckoutViewModel and its callbacks to BookingCheckoutScreen as a navigation
 * destination body taking an AnimatedContentScope and a NavBackStackEntry. All screen inputs come
 * from the constructor. onBookingTerms has the same (String, String) shape as
 * BookingCheckoutSubNavGraphBookingTerms, and navigateToConfirmation has the same
 * ConfirmedBookingData shape as BookingCheckoutSubNavGraphConfirmation.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.microsoft.clarity.B5.f
import com.microsoft.clarity.N4.c
import com.microsoft.clarity.n5.i
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.design.components.SnackbarData

internal class CheckoutScreenContent(
    private val viewModel: BookingCheckoutViewModel,
    private val navigateBack: () -> Unit,
    private val showSnackbar: (SnackbarData) -> Unit,
    private val paymentSender: c,
    private val onBookingTerms: (String, String) -> Unit,
    private val navigateToConfirmation: (ConfirmedBookingData) -> Unit,
    private val checkoutListener: f,
    private val checkoutSender: i,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        BookingCheckoutScreen(
            viewModel = viewModel,
            navigateBack = navigateBack,
            showSnackbar = showSnackbar,
            paymentSender = paymentSender,
            onBookingTerms = onBookingTerms,
            navigateToConfirmation = navigateToConfirmation,
            checkoutListener = checkoutListener,
            checkoutSender = checkoutSender,
        )
    }
}
