package se.soltador.app.screen.booking.timepicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

/**
 * Asks the user to confirm a new time. Cancel and close both call onClose, and onContinue receives
 * the same data the content shows.
 */
@Composable
fun ConfirmTimeChangeDialog(
    data: ChangeTimeData,
    onContinue: (ChangeTimeData) -> Unit,
    onClose: () -> Unit
) {

    ModalDialog(
        title = stringResource(R.string.pick_time_change_time_dialog_title),
        onClose = onClose,
        buttons = {
            ChangeTimeButtonsComposable(
                onCancel = onClose,
                onChange = onContinue,
                data = data,
            )
        }
    ) {
        PickTimeContent(data = data)
    }

}
