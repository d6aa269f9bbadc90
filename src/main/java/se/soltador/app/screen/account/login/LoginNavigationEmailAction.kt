/*
 * Navigation callback that sends the held NavHostController to the "email" route when invoked.
 */
package se.soltador.app.screen.account.login

import androidx.navigation.NavHostController

internal class LoginNavigationEmailAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("email")
    }
}
