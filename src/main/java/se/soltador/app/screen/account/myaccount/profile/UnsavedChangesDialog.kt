package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

@Composable
internal fun UnsavedChangesDialog(
    onProceed: () -> Unit,
    onDismiss: () -> Unit
) {
    // The modal's own button slot is left empty. ProfileDialogButtons in the content supplies both
    // actions, with onProceed as its confirm.
    ModalDialog(
        title = stringResource(R.string.unsaved_changes_dialog_title),
        buttons = {},
        onDismiss = onDismiss,
        content = {
            ProfileDialogButtons(
                onDismiss = onDismiss,
                onConfirm = onProceed
            )
        }
    )
}
