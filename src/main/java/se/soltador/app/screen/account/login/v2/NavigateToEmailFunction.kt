/*
 * Pushes the e-mail step over welcome, so back returns there.
 */
package se.soltador.app.screen.account.login.v2

import androidx.navigation.NavHostController

internal fun NavHostController.navigateToEmail() {
    navigate("email")
}
