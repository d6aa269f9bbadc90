/*
 * Wraps a NavHostController as a callback that takes confirmed booking data and navigates to the
 * confirmation route through navigateToConfirmation.
 */
package se.soltador.app.screen.booking.v2

import androidx.navigation.NavHostController
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData

internal class ActivatePaymentSubNavGraphFunction(
    private val navController: NavHostController,
) : (ConfirmedBookingData) -> Unit {
    override fun invoke(data: ConfirmedBookingData) {
        navController.navigateToConfirmation(data)
    }
}
