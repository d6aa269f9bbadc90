/*
 * Shows a modal that asks whether to remove a main service together with its add-ons. It has a
 * cancel button and a remove button, and no body content.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.modal.ModalDialog

@Composable
fun ConfirmRemoveMainServiceDialog(
    onRemoveServiceClick: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalDialog(
        title = stringResource(R.string.remove_service_and_addons_dialog_title),
        onDismiss = onDismiss,
        {
            ColoredButton(stringResource(R.string.cancel), ButtonSize.MEDIUM, onDismiss)
            // Cancel and dismissing the dialog both call onDismiss, so only the outlined remove
            // button calls onRemoveServiceClick.
            OutlinedButton(stringResource(R.string.remove_service_and_addons_dialog_button), ButtonSize.MEDIUM, onRemoveServiceClick)
        },
        {},
    )
}
