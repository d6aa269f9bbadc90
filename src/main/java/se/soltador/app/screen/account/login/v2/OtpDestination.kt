/*
 * Registers the otp step, which decodes its e-mail argument and scopes an OtpLoginViewModel built
 * from it to the back stack entry.
 */
package se.soltador.app.screen.account.login.v2

import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import se.soltador.app.extensions.decodeFromBase64
import se.soltador.app.screen.account.login.v2.pin.OtpLoginScreen
import se.soltador.app.screen.account.login.v2.pin.OtpLoginViewModel

internal fun NavGraphBuilder.otpScreen(
    onBack: () -> Unit,
    onCreateProfile: (String, String) -> Unit,
    onOtpDone: () -> Unit,
) {
    composable(route = "otp?email={email}") { backStackEntry ->
        val emailAddress = backStackEntry.arguments?.getString("email")?.decodeFromBase64() ?: return@composable
        val initializer = remember(emailAddress) {
            { _: CreationExtras -> OtpLoginViewModel(emailAddress) }
        }
        // The initializer is remembered per e-mail and runs only when this entry has no
        // OtpLoginViewModel yet.
        val viewModel = viewModel<OtpLoginViewModel>(
            initializer = initializer,
        )

        OtpLoginScreen(
            viewModel,
            onBack,
            onCreateProfile,
            onOtpDone,
        )
    }
}
