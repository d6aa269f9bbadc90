/*
 * Invoking it calls navigateUp on the held NavHostController.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.navigation.NavHostController

internal class NavigateUpAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
