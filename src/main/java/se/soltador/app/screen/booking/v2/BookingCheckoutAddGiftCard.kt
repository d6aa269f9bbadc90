/*
 * Wraps a NavHostController as a no-argument callback that navigates to the profile/addGiftCard
 * route.
 */
package se.soltador.app.screen.booking.v2

import androidx.navigation.NavHostController

internal class BookingCheckoutAddGiftCard(private val navController: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        navController.navigate("profile/addGiftCard")
    }
}
