package se.soltador.app.screen.account.login.v2.pin

import androidx.compose.runtime.Composable

/**
 * Shows [OtpLoginScreen] with a demo view model and empty callbacks.
 */
internal val otpLoginScreenDemo: @Composable () -> Unit =
    @Composable {
        // Building the model runs its init, which tracks analytics and requests an OTP.
        val model = OtpLoginViewModel(email = "demo@mail.example")
        OtpLoginScreen(
            model,
            {},
            { _, _ -> },
            {},
        )
    }
