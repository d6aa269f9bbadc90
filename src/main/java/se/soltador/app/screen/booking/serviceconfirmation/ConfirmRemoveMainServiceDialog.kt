package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

/**
 * Both dismissing and the dialog's close action call onDismiss. Only the remove action calls
 * onRemoveServiceClick.
 */
@Composable
fun ConfirmRemoveMainServiceDialog(
    onRemoveServiceClick: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalDialog(
        title = stringResource(R.string.remove_service_and_addons_dialog_title),
        onDismiss = onDismiss,
        {
            ConfirmSelectedServicesComposable(
                onCloseDialog = onDismiss,
                onRemoveServiceClick = onRemoveServiceClick
            )
        },
        {},
    )
}
