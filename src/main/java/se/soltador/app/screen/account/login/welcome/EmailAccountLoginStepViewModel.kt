/*
 * Runs the email step of login: it asks the login service whether the typed address is registered,
 * and it publishes each outcome by replacing uiState with a copy. A collector started in init
 * clears the error and the banner on every text edit. A 404 shows the create-account banner, and
 * tapping again while it shows moves to the OTP step without a new request.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.RequestURL
import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.LoginAnalytics
import se.soltador.app.screen.account.login.shared.network.LoginRepository
import se.soltador.app.screen.account.login.welcome.model.EmailAddressCheckRequest
import se.soltador.app.screen.common.viewmodel.v2.NewBaseAnalytics
import se.soltador.app.utils.RequestUtils
import se.soltador.design.mp.components.util.LoadingState

internal class EmailAccountLoginStepViewModel : ViewModel() {
    private val preferenceManager = DependencyProvider.providePreferenceManager()
    private val loginRepository = LoginRepository()

    /**
     * Each copy carries the same TextFieldState, so the init collector keeps watching one field.
     */
    var uiState by mutableStateOf(EmailAccountLoginStepUiState())

    /**
     * Tracks events under the "login_start" screen name, and the screen-shown event fires once per
     * view model instance, from init.
     */
    val loginAnalytics = LoginAnalytics(DependencyProvider.provideAnalyticsManager(), "login_start")

    init {
        loginAnalytics.trackScreenShown()

        viewModelScope.launch {
            // distinctUntilChanged drops repeats, so copying uiState alone does not reset
            // anything; the first value at start only resets fields that are already at their
            // defaults.
            snapshotFlow { uiState.emailAddressField.text }
                .distinctUntilChanged()
                .collect {
                    // Clearing the banner here matters, because otherwise editing the address
                    // after a 404 and tapping Continue would skip the check for the new address.
                    uiState =
                        uiState.copy(
                            emailErrorRes = null,
                            isShowingCreateAccountBanner = false,
                        )
                }
        }
    }

    fun onTermsLinkClicked() {
        viewModelScope.launch {
            // The stored server environment chooses the terms URL, which is then tagged with
            // utm_source before the screen gets it to open.
            val termsUrl = RequestUtils.getBookingTermsUrl(preferenceManager.getServerEnvironment())
            uiState =
                uiState.copy(
                    termsLinkToOpen =
                        RequestURL.buildUrl(
                            baseUrl = termsUrl,
                            parameters = listOf("utm_source" to "mp_android_app"),
                        ),
                )
        }
    }

    fun onValidateEmailClicked(emailAddress: String) {
        viewModelScope.launch {
            if (uiState.isShowingCreateAccountBanner) {
                // Tap "Continue" after email have been rejected with non-existent account banner
                uiState = uiState.copy(proceedWithOtpStep = true)
            } else {
                // Success means the address has an account. Only a 404 server error counts as no
                // account, and every other server error or failure type shows the generic message.
                when (
                    val apiCallResponse =
                        loginRepository.loginService.checkEmailRegistered(EmailAddressCheckRequest(emailAddress))
                ) {
                    is NetworkResult.Success<*> -> {
                        uiState = uiState.copy(proceedWithOtpStep = true)
                    }

                    is NetworkResult.Error.ServerError -> {
                        if (apiCallResponse.code == 404) {
                            // Email isn't registered for a user account
                            uiState =
                                uiState.copy(
                                    loadingState = LoadingState.NONE,
                                    isShowingCreateAccountBanner = true,
                                )
                        } else {
                            uiState =
                                uiState.copy(
                                    emailErrorRes = R.string.generic_error_message,
                                    loadingState = LoadingState.NONE,
                                    isShowingCreateAccountBanner = false,
                                )
                        }
                    }

                    else -> {
                        uiState =
                            uiState.copy(
                                emailErrorRes = R.string.generic_error_message,
                                loadingState = LoadingState.NONE,
                                isShowingCreateAccountBanner = false,
                            )
                    }
                }
            }
        }
    }
}
