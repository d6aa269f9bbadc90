package se.soltador.app.screen.cards.v3.overview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

/**
 * onDismiss is handed to both the dialog and its buttons, so callers must clear their dialog state
 * inside it.
 */
@Composable
fun ConfirmCardDeletionDialog(
    digits: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalDialog(
        title = stringResource(R.string.profile_payment_methods_delete_card_title),
        onDismiss = onDismiss,
        buttonsContent = createDialogButtonsFor(
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        ),
        content = OverviewComposableLambda(1, digits),
    )
}
