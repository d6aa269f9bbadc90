/*
 * Opens the "waitlist_details" route through navigateWithParams with an empty parameter map. The
 * caller supplies nothing but the controller.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.navigation.NavHostController
import se.soltador.app.extensions.navigateWithParams

internal class WaitlistDetailsNavAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        val route = "waitlist_details"
        navController.navigateWithParams(route, emptyMap())
    }
}
