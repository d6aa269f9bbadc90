/*
 * Immutable snapshot of the email login step: the typed address, an optional error string
 * resource, the create-account banner flag, signals to move on or open the terms link, and the
 * loading state.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.annotation.StringRes
import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class EmailInputUiState(
    val emailAddress: TextFieldValue = TextFieldValue(),
    @StringRes val emailErrorRes: Int? = null,
    val isShowingCreateAccountBanner: Boolean = false,
    val proceedWithOtpStep: Boolean = false,
    val termsLinkToOpen: String? = null,
    override val loadingState: LoadingState = LoadingState.NONE
) : UiState
