/*
 * Holds one immutable snapshot of the code login screen, replaced whole through copy; pinLength
 * decides when a typed code is sent for checking.
 */
package se.soltador.app.screen.account.login.v2.pin

import androidx.compose.ui.text.input.TextFieldValue
import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

internal data class OtpLoginUiState(
    val emailAddress: String,
    val pin: TextFieldValue,
    val pinLength: Int,
    val hasError: Boolean,
    val flowState: OtpFlowState,
    val termsLinkToOpen: String?,
    override val loadingState: LoadingState,
) : UiState
