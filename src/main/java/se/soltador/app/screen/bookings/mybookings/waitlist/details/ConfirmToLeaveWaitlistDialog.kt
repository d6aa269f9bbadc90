package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.account.login.welcome.AskToLoginDialogContent
import se.soltador.design.components.modal.ModalDialog

@Composable
internal fun ConfirmToLeaveWaitlistDialog(
    onLeaveClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(R.string.waitlist_leave_dialog_title)

    ModalDialog(
        title = title,
        onDismissRequest = onDismiss,
        dialogContent = {
            AskToLoginDialogContent(
                onPrimaryClick = onDismiss,
                onSecondaryClick = onLeaveClick
            )
        }
    ) {
    }
}
