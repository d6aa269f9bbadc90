/*
 * Drives login by a one-time code sent to an email. Creating OtpLoginViewModel logs the screen and
 * asks the repository for a code. onPinChangedTask later checks a pin and writes the outcome into
 * the same uiState, the only state the two share. Success moves flowState to Success or
 * SuccessButNeedsToSetupProfile, while a failure sets hasError and shows the pin form.
 */
package se.soltador.app.screen.account.login.pin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.screen.account.login.LoginAnalytics
import se.soltador.app.screen.account.login.shared.network.LoginRepository
import se.soltador.app.screen.account.login.shared.network.LoginRepository.LoginResult

/**
 * Screen state: flowState starts at the pin form and hasError starts false.
 */
data class OtpLoginUiState(
    val sanitizedEmail: String,
    val pin: TextFieldValue = TextFieldValue(),
    val hasError: Boolean = false,
    val flowState: OtpFlowState = OtpFlowState.PinInputForm
)

/**
 * Asks for a code for the email once, then checks each complete pin OtpPinChangedReference
 * submits.
 */
class OtpLoginViewModel(
    email: String,
    val loginRepository: LoginRepository = LoginRepository()
) : ViewModel() {

    var uiState by mutableStateOf(OtpLoginUiState(sanitizedEmail = email.trim().lowercase()))

    val analytics = LoginAnalytics(DependencyProvider.provideAnalyticsManager(), "otp_login_verify")

    init {
        analytics.trackScreenShown()
        viewModelScope.launch {
            // A false result only sets hasError; flowState stays PinInputForm.
            if (!loginRepository.requestOtp(uiState.sanitizedEmail)) {
                uiState = uiState.copy(hasError = true)
            }
        }
    }
}

/**
 * Checks the pin; a wrong pin shows the error and the form again.
 */
suspend fun onPinChangedTask(receiver: OtpLoginViewModel, pin: String) {
    val email = receiver.uiState.sanitizedEmail
    val flowState = when (val result = receiver.loginRepository.validateOtp(email, pin)) {
        LoginResult.LoggedIn -> OtpFlowState.Success
        is LoginResult.LoggedInButNeedsToSetupProfile ->
            OtpFlowState.SuccessButNeedsToSetupProfile(email, result.accessToken)
        LoginResult.Error -> null
    }
    // uiState is read again after validateOtp returns, so the copy keeps any change made to it
    // while the check ran.
    receiver.uiState = if (flowState == null) {
        receiver.uiState.copy(hasError = true, flowState = OtpFlowState.PinInputForm)
    } else {
        receiver.uiState.copy(flowState = flowState)
    }
}
