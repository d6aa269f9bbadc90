/*
 * Models the OTP screen: code entry, loading, success, or success still needing a profile.
 */
package se.soltador.app.screen.account.login.pin

sealed interface OtpFlowState {
    data object PinInputForm : OtpFlowState
    data object Loading : OtpFlowState
    data object Success : OtpFlowState
    data class SuccessButNeedsToSetupProfile(val email: String, val token: String) : OtpFlowState
}
