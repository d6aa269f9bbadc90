package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

@Composable
internal fun LogoutDialog(
    onLogoutClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // The title and the confirm button both use R.string.log_out, and both the Cancel button and
    // the dialog's own dismissal call onDismiss.
    ModalDialog(
        title = stringResource(id = R.string.log_out),
        onDismiss = onDismiss,
        buttons = {
            ProfileDialogButtons(
                confirmTextId = R.string.log_out,
                dismissTextId = R.string.cancel,
                onDismiss = onDismiss,
                onConfirm = onLogoutClick
            )
        },
        content = ComposableSingletonsLogoutDialogKt.logoutDialogContent
    )
}
