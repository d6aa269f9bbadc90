package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.modal.ModalDialog

@Composable
internal fun UnsavedChangesDialog(
    onProceed: () -> Unit,
    onDismiss: () -> Unit
) {
    // The modal's own button slot is left empty. The content supplies both actions, with
    // onProceed as its confirm.
    ModalDialog(
        title = stringResource(R.string.unsaved_changes_dialog_title),
        onDismiss = onDismiss,
        content = {
            SecondaryButton(stringResource(R.string.cancel), ButtonSize.MEDIUM, onDismiss)
            PrimaryButton(stringResource(R.string.unsaved_changes_dialog_main_action), ButtonSize.MEDIUM, onProceed)
        }
    )
}
