/*
 * Shows a modal asking the user to confirm leaving a waitlist, with a title, a body text and two
 * buttons; the caller supplies both callbacks and decides what leaving and dismissing actually do.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.modal.ModalDialog
import se.soltador.design.theme.BokaTheme

@Composable
internal fun ConfirmToLeaveWaitlistDialog(
    onLeaveClick: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(R.string.waitlist_leave_dialog_title)

    // The "no" choice gets the primary button and calls onDismiss, the same callback the dialog
    // uses when dismissed any other way, while leaving sits on the secondary button.
    ModalDialog(
        title = title,
        onDismiss = onDismiss,
        actions = {
            PrimaryButton(stringResource(R.string.generic_no), ButtonSize.MEDIUM, onDismiss)
            SecondaryButton(stringResource(R.string.leave), ButtonSize.MEDIUM, onLeaveClick)
        }
    ) {
        Text(
            stringResource(R.string.waitlist_leave_dialog_content),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.regular,
        )
    }
}
