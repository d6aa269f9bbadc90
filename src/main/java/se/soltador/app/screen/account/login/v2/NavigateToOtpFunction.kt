/*
 * Opens the otp step with the typed e-mail under the key its route placeholder reads.
 */
package se.soltador.app.screen.account.login.v2

import androidx.navigation.NavHostController

import se.soltador.app.extensions.navigateWithParams

internal fun NavHostController.navigateToOtp(email: String) {
    navigateWithParams(
        "otp",
        mapOf("email" to email),
    )
}
