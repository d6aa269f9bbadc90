package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

@Composable
fun AccountDeletionDialog(viewModel: AccountDeletionViewModel, onDismiss: () -> Unit) {
    // Reading uiState reads the view model's MutableState, so the dialog recomposes whenever the
    // state object is replaced.
    val state = viewModel.uiState
    ModalDialog(
        dialogTitle = stringResource(
            id = R.string.profile_delete_account_dialog_title
        ),
        onDismiss = onDismiss,
        primarySlot = {
            ProfileComposableContent(
                onDismiss = onDismiss,
                model = viewModel,
                state = state
            )
        },
        secondarySlot = { ProfileSectionContent(state = state) }
    )
}
