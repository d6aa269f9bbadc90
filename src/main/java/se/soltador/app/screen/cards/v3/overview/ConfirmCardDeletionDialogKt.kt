/*
 * Shows a modal that asks the user to confirm deleting a card, with the card's digits inserted
 * into the description string.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.components.modal.ModalDialog
import se.soltador.design.theme.BokaTheme

@Composable
fun ConfirmCardDeletionDialog(
    digits: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissing the modal and pressing cancel both call onDismiss, and only the destructive
    // button calls onConfirm. The dialog keeps no visibility state of its own, so it stays on
    // screen until the caller stops composing it.
    ModalDialog(
        title = stringResource(R.string.profile_payment_methods_delete_card_title),
        onDismiss = onDismiss,
        actions = {
            SecondaryButton(stringResource(R.string.cancel), ButtonSize.MEDIUM, onDismiss)
            DestructiveButton(stringResource(R.string.generic_delete), onConfirm)
        },
        content = {
            Text(
                stringResource(R.string.profile_payment_methods_delete_card_description, digits),
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.regular,
            )
        },
    )
}
