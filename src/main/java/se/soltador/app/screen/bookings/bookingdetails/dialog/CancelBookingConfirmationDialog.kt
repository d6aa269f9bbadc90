/*
 * Shows a modal dialog that asks the user to confirm cancelling a booking, with its body built by
 * CancelBookingOverlayContent from whether the booking can be cancelled and the two callbacks.
 */
package se.soltador.app.screen.bookings.bookingdetails.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.app.screen.account.myaccount.edit.CancelBookingOverlayContent
import se.soltador.design.components.modal.ModalDialog

@Composable
fun CancelBookingConfirmationDialog(
    isCancelable: Boolean,
    onCancelBookingClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dialog's own dismiss and the content's dismiss callback both lead to onDismiss, and the
    // empty actions slot leaves every choice to the content.
    ModalDialog(
        title = stringResource(id = R.string.cancel_booking_overlay_title),
        onDismiss = onDismiss,
        content = {
            CancelBookingOverlayContent(
                { onDismiss() },
                onCancelBookingClick,
                isCancelable,
            ).invoke(currentComposer, 0)
        },
        actions = {},
    )
}
