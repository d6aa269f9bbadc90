/*
 * Shows a tooltip dialog headed by the checkout tooltip title, and dismissing it calls onClose.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.mp.components.TooltipDialogWithHeader

@Composable
fun PaymentMethodInfoDialog(onClose: () -> Unit) {
    val title = stringResource(R.string.checkout_tooltip_title)
    TooltipDialogWithHeader(
        onDismiss = onClose,
        header = title,
        content = {
        },
    )
}
