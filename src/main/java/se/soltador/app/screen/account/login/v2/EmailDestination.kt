/*
 * Registers the plain "email" route showing EmailAccountLoginStepScreen. The String it reports
 * through onEmailChanged is what LoginNavigation forwards to navigateToOtp.
 */
package se.soltador.app.screen.account.login.v2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import se.soltador.app.screen.account.login.v2.welcome.EmailAccountLoginStepScreen

internal fun NavGraphBuilder.emailScreen(
    onEmailChanged: (String) -> Unit,
    onBack: () -> Unit,
) {
    composable(route = "email") {
        EmailAccountLoginStepScreen(
            onEmailChanged,
            onBack,
        )
    }
}
