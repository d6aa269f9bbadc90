/*
 * Binds an ActivatePaymentViewModel and its callbacks to ActivatePaymentScreen, so the pair can
 * serve as a navigation destination body taking an AnimatedContentScope and a NavBackStackEntry.
 * Every value passed to the screen comes from the constructor, so the same view model instance is
 * shown whatever the back stack entry holds. The navigateToConfirmation callback has the same
 * ConfirmedBookingData shape as ActivatePaymentSubNavGraphFunction.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import atd.am.a
import com.microsoft.clarity.n5.i
import se.soltador.app.screen.booking.v2.activatepayment.ActivatePaymentScreen
import se.soltador.app.screen.booking.v2.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.design.components.SnackbarData

internal class ActivatePaymentScreenContent(
    private val viewModel: ActivatePaymentViewModel,
    private val navigateBack: () -> Unit,
    private val showSnackbar: (SnackbarData) -> Unit,
    private val navigateToConfirmation: (ConfirmedBookingData) -> Unit,
    private val paymentSender: a,
    private val paymentListener: i,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ActivatePaymentScreen(
            viewModel = viewModel,
            navigateBack = navigateBack,
            showSnackbar = showSnackbar,
            navigateToConfirmation = navigateToConfirmation,
            paymentSender = paymentSender,
            paymentListener = paymentListener,
        )
    }
}
