/*
 * Holds the deletion dialog's state: the account email to match, the typed email, its error text,
 * a deletion flag and the loading state.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

data class AccountDeletionUiState(
    val accountEmail: String = "...",
    val emailField: TextFieldState = TextFieldState(),
    val emailFieldError: String? = null,
    val hasDeletedAccount: Boolean = false,
    override val loadingState: LoadingState = LoadingState.NONE
) : UiState
