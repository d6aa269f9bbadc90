/*
 * Holds the state of the email login step. The view model replaces it with copies, and the screen
 * reads its fields to show errors, the banner or the next step.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.annotation.StringRes
import androidx.compose.foundation.text.input.TextFieldState

import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class EmailAccountLoginStepUiState(
    val emailAddressField: TextFieldState = TextFieldState(),
    @StringRes val emailErrorRes: Int? = null,
    val isShowingCreateAccountBanner: Boolean = false,
    val proceedWithOtpStep: Boolean = false,
    val termsLinkToOpen: String? = null,

    override val loadingState: LoadingState = LoadingState.NONE,
) : UiState
