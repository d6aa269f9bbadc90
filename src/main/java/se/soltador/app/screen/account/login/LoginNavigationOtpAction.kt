/*
 * Callback that takes an email and navigates to the "otp" route, passing it as the "email"
 * parameter through navigateWithParams.
 */
package se.soltador.app.screen.account.login

import androidx.navigation.NavHostController
import se.soltador.app.extensions.navigateWithParams

internal class LoginNavigationOtpAction(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(email: String) {
        navController.navigateWithParams(
            "otp",
            mapOf("email" to email),
        )
    }
}
