/*
 * Navigates to the bundle route for the given id; for example, 3 gives "profile/bundles/3".
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.navigation.NavHostController

internal class ProfileBundlesNavAction(private val navController: NavHostController) : Function1<Int, Unit> {
    override fun invoke(bundleId: Int) {
        navController.navigate("profile/bundles/$bundleId")
    }
}
