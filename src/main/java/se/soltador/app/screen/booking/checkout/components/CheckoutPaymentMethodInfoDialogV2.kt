package se.soltador.app.screen.booking.checkout.components

import androidx.compose.runtime.Composable
import se.soltador.design.components.modal.TextDialog

/**
 * Built with no title, unlike PaymentMethodInfoDialog. Dismissal is left to the caller via
 * onClose.
 */
@Composable
fun PaymentMethodInfoDialogV2(
    flag: Boolean,
    onClose: () -> Unit,
) {
    TextDialog(
        onClose = onClose,
        message = {
        },
    )
}
