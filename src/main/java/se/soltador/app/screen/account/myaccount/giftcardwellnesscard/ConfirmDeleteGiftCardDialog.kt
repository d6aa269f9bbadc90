/*
 * Shows a modal dialog asking the user to confirm removing a card. The card name is put into both
 * the title and the body strings. Dismissing the dialog and pressing Cancel both call onDismiss,
 * while the remove button calls onDeleteClick.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.modal.ModalDialog
import se.soltador.design.theme.BokaTheme

@Composable
fun ConfirmDeleteGiftCardDialog(
    cardName: String,
    onDeleteClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dialog keeps no state of its own: the caller decides when to show it and what each
    // callback does.
    ModalDialog(
        title = stringResource(
            id = R.string.gift_card_removal_title,
            cardName,
        ),
        onDismiss = onDismiss,
        actions = {
            ColoredButton(stringResource(R.string.cancel), ButtonSize.MEDIUM, onDismiss)
            OutlinedButton(stringResource(R.string.gift_card_wellness_card_remove_card_positive), ButtonSize.MEDIUM, onDeleteClick)
        },
        content = {
            Text(
                stringResource(R.string.gift_card_removal_text, cardName),
                color = BokaTheme.colors.content.primary,
                style = BokaTheme.typography.body.medium,
            )
        }
    )
}
