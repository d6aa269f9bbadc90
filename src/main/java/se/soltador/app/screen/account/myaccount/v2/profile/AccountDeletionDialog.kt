package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AccountDeletionDialog(
    viewModel: AccountDeletionViewModel,
    onDismiss: () -> Unit
) {
    // Reading uiState's snapshot value during composition makes the dialog recompose whenever the
    // view model replaces the state.
    val state = viewModel.getUiState()

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(),
        content = {
            AccountDeletionDialogContent(state, onDismiss, viewModel)
        }
    )
}
