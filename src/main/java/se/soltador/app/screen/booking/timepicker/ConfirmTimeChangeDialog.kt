/*
 * Shows a modal asking the user to confirm a booking's new time, with that time written out in
 * full in the body. Dismissing the dialog and pressing Cancel both call onClose. The change button
 * hands the same ChangeTimeData back through onContinue, so the caller decides what happens next.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.modal.ModalDialog

@Composable
fun ConfirmTimeChangeDialog(
    data: ChangeTimeData,
    onContinue: (ChangeTimeData) -> Unit,
    onClose: () -> Unit
) {

    // Cancel is the filled button and the change action is outlined, with the change action placed
    // after Cancel.
    ModalDialog(
        title = stringResource(R.string.pick_time_change_time_dialog_title),
        onDismiss = onClose,
        actions = {
            ColoredButton(stringResource(R.string.cancel), ButtonSize.MEDIUM, onClose)
            OutlinedButton(stringResource(R.string.generic_change), ButtonSize.MEDIUM, { onContinue(data) })
        }
    ) {
        PickTimeContent(data = data)
    }

}

/**
 * The dialog body: the new time, written out in full.
 */
@Composable
private fun PickTimeContent(data: ChangeTimeData) {
    Text(text = stringResource(R.string.pick_time_change_time_dialog_body, FormatUtils.formatDateTimeLong(data.display)))
}
