/*
 * Wraps the controller's navigateUp as a plain () -> Unit so it can be passed wherever a callback
 * is expected.
 */
package se.soltador.app.screen.place.details

import androidx.navigation.NavHostController

class PlaceNavigateUpFunction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
