/*
 * Immutable snapshot of the deletion dialog, replaced wholesale via copy().
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.core.UiState
import se.soltador.design.mp.components.util.LoadingState

/**
 * Because copy() is shallow, it reuses the same emailField instance, so typed text survives every
 * state update.
 */
data class AccountDeletionUiState(
    val accountEmail: String = "...",
    val emailField: TextFieldState = TextFieldState(),
    val emailFieldError: String? = null,
    val hasDeletedAccount: Boolean = false,
    override val loadingState: LoadingState = LoadingState.NONE,
) : UiState
