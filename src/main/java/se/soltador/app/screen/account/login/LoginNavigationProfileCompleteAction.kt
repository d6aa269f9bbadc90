/*
 * Callback that navigates the held NavHostController to the "profile/complete" route each time it
 * is invoked.
 */
package se.soltador.app.screen.account.login

import androidx.navigation.NavHostController

internal class LoginNavigationProfileCompleteAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("profile/complete")
    }
}
