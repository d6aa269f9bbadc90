package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.modal.ModalDialog

@Composable
internal fun LogoutDialog(
    onLogoutClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both the dismiss button and the dialog's own dismissal call onDismiss; logout is a tertiary
    // button, not a primary one.
    ModalDialog(
        title = stringResource(id = R.string.log_out),
        onDismiss = onDismiss,
        actions = {
            SecondaryButton(stringResource(R.string.profile_logout_action_dismiss), ButtonSize.MEDIUM, onDismiss)
            TertiaryButton(stringResource(R.string.profile_logout_action_destructive), onLogoutClick)
        },
        content = ComposableSingletonsLogoutDialogKt.logoutDialogContent
    )
}
