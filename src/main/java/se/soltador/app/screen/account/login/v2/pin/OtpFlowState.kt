/*
 * Stages of the one-time-code login; the profile-setup stage carries the email and access token
 * onward.
 */
package se.soltador.app.screen.account.login.v2.pin

internal sealed interface OtpFlowState {
  data object Loading : OtpFlowState

  data object PinInputForm : OtpFlowState

  data object Success : OtpFlowState

  data class SuccessButNeedsToSetupProfile(val email: String, val token: String) :
      OtpFlowState
}
