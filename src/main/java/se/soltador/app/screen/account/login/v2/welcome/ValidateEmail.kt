/*
 * Decides what Continue does on the email step by writing the outcome into the view model's state.
 * It either moves on to the code step, shows the create-account banner, or shows an error.
 */
package se.soltador.app.screen.account.login.v2.welcome

import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.login.v2.welcome.model.EmailAddressCheckRequest
import se.soltador.design.mp.components.util.LoadingState

/**
 * Validate the email by checking if the email is existed or not.
 */
suspend fun validateEmail(viewModel: EmailAccountLoginStepViewModel, email: String) {
    // Here the banner is set only after a 404, and onEmailChanged clears it when the text changes,
    // so a second Continue on the same address skips the request.
    if (viewModel.getUiState().isShowingCreateAccountBanner) {
        viewModel.setUiState(
            viewModel.getUiState().copy(
                proceedWithOtpStep = true
            )
        )
    } else {
        val result = viewModel.repository.service.checkEmailRegistered(EmailAddressCheckRequest(email))
        // Each branch copies the state read after the request returns, so edits made while waiting
        // are kept.
        viewModel.setUiState(
            when {
                // Loading is left as the caller set it.
                result is NetworkResult.Success<*> -> {
                    viewModel.getUiState().copy(
                        proceedWithOtpStep = true
                    )
                }

                // Server code 404 means this email address is not registered.
                result is NetworkResult.Error.ServerError && result.code == 404 -> {
                    viewModel.getUiState().copy(
                        isShowingCreateAccountBanner = true,
                        loadingState = LoadingState.NONE
                    )
                }

                else -> {
                    // Reached by any other server code and by any result that is not a server
                    // error.
                    viewModel.getUiState().copy(
                        emailErrorRes = R.string.generic_error_message,
                        isShowingCreateAccountBanner = false,
                        loadingState = LoadingState.NONE
                    )
                }
            }
        )
    }
}
