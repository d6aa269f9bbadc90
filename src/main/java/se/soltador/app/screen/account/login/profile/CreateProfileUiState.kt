/*
 * Holds one immutable snapshot of the create-profile form: the email, both name fields with their
 * error flags, and the outcome and loading flags.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class CreateProfileUiState(
    val email: String,
    val firstNameField: TextFieldState,
    val firstNameError: Boolean,
    val surnameField: TextFieldState,
    val surnameError: Boolean,
    val hasCreatedProfile: Boolean,
    val hasGeneralError: Boolean,
    override val loadingState: LoadingState
) : UiState
