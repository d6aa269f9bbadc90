/*
 * Wraps a NavHostController as a no-argument callback that calls the controller's p method.
 */
package se.soltador.app.screen.booking.v2

import androidx.navigation.NavHostController

internal class BookingCheckoutPopBack12(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.p()
    }
}
