/*
 * Behaves the same as NavigateUpAction: invoking it calls navigateUp on the held controller.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.navigation.NavHostController

internal class NavigateUpAltAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
