package se.soltador.app.screen.booking.checkout.components

import androidx.compose.runtime.Composable
import se.soltador.design.components.modal.ModalDialogNoTitle

/**
 * Built with no title, unlike PaymentMethodInfoDialog. Dismissal is left to the caller via
 * onDismissRequest.
 */
@Composable
fun PaymentMethodInfoDialogV2(
    isOnlyAbleToPayOnline: Boolean,
    onDismissRequest: () -> Unit,
) {
    ModalDialogNoTitle(
        onDismiss = onDismissRequest,
        content = {
        },
    )
}
