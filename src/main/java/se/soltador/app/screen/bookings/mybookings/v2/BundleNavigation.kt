/*
 * Navigates the given controller to the bundle route built from the id; for example, 12 gives
 * "profile/bundles/12".
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.navigation.NavHostController

class BundleNavigation(
    private val receiver: NavHostController
) : (Int) -> Unit {
    override fun invoke(bundleId: Int) {
        receiver.navigate("profile/bundles/$bundleId")
    }
}
