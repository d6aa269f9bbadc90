/*
 * Drives the one-time-code login: on creation it logs a screen view and asks the repository to
 * send a code to the email, then checks each complete pin the user types. All state lives in one
 * Compose state holder that every step replaces with a copy of the current snapshot, so the screen
 * recomposes on each change. Only the latest complete pin is checked, because each edit cancels
 * the earlier attempt.
 */
package se.soltador.app.screen.account.login.v2.pin

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.screen.account.login.v2.LoginAnalytics
import se.soltador.app.screen.account.login.v2.shared.network.LoginRepository
import se.soltador.app.screen.account.login.v2.shared.network.LoginRepository.LoginResult
import se.soltador.design.mp.components.util.LoadingState

internal class OtpLoginViewModel(
    email: String,
) : ViewModel() {
  private val repository = LoginRepository()
  /**
   * Holds the running pin check so that a newer edit can cancel it.
   */
  private var validateJob: Job? = null
  private val uiState =
      mutableStateOf(
          OtpLoginUiState(
              emailAddress = email,
              pin = TextFieldValue(),
              pinLength = 6,
              hasError = false,
              flowState = OtpFlowState.PinInputForm,
              termsLinkToOpen = null,
              loadingState = LoadingState.NONE,
          ))
  private val analytics =
      LoginAnalytics(
          DependencyProvider.provideAnalyticsManager(),
          "otp_login_verify",
      )

  /**
   * Sending the code starts at construction, so each new view model makes its own code request.
   */
  init {
    analytics.trackScreenShown()
    viewModelScope.launch(
        block = {
          uiState.value = requestOtp(email)
        })
  }

  /**
   * Reads the snapshot only after the request returns, so pin edits made meanwhile are kept; a
   * failed request flags an error but leaves the flow stage unchanged.
   */
  private suspend fun requestOtp(email: String): OtpLoginUiState {
    val requestSuccess = repository.requestOtp(email)
    return if (requestSuccess) {
      getUiState().copy(
          flowState = OtpFlowState.PinInputForm,
          loadingState = LoadingState.NONE,
      )
    } else {
      getUiState().copy(
          hasError = true,
          loadingState = LoadingState.NONE,
      )
    }
  }

  fun onPinChanged(pin: String) {
    uiState.value = getUiState().copy(pin = TextFieldValue(text = pin), hasError = false)
    validateJob?.cancel()
    // Only a pin of exactly pinLength characters, six here, is checked; typing the fifth digit
    // just stores it and stops any earlier check.
    if (pin.length != getUiState().pinLength) return
    // Each complete pin starts its own login attempt, replacing any earlier one.
    validateJob = viewModelScope.launch(
        block = {
          val result =
              repository.validateOtp(
                  getUiState().emailAddress,
                  pin,
              )
          val newState =
              when (result) {
                // A rejected code returns to the form with the error shown; the next edit clears
                // the error flag.
                LoginResult.Error -> {
                  analytics.trackEvent("login_fail", emptyList())
                  getUiState().copy(
                      hasError = true,
                      flowState = OtpFlowState.PinInputForm,
                  )
                }
                else -> {
                  analytics.trackEvent("login_success", emptyList())
                  // Every non-error result counts as a success; one needing profile setup passes
                  // the email and access token on in the flow state.
                  when (result) {
                    is LoginResult.LoggedInButNeedsToSetupProfile -> {
                      getUiState().copy(
                          flowState = OtpFlowState.SuccessButNeedsToSetupProfile(
                              email = getUiState().emailAddress,
                              token = result.accessToken,
                          ),
                      )
                    }
                    else -> {
                      getUiState().copy(
                          flowState = OtpFlowState.Success,
                      )
                    }
                  }
                }
              }
          uiState.value = newState
        })
  }

  /**
   * Reads Compose state, so a composable calling this is subscribed to later changes.
   */
  fun getUiState(): OtpLoginUiState =
      uiState.value
}
