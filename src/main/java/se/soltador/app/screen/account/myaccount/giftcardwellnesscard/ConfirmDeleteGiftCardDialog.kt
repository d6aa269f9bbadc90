package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.modal.ModalDialog

/**
 * The card name fills both the title's format argument and the message body. Cancel and outside
 * dismissal both call onDismiss, so only the delete action calls onDeleteClick.
 */
@Composable
fun ConfirmDeleteGiftCardDialog(
    cardName: String,
    onDeleteClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    ModalDialog(
        title = stringResource(
            id = R.string.gift_card_removal_title,
            cardName,
        ),
        onDismissRequest = onDismiss,
        content = {
            GiftCardWellnessContent(
                onCancel = onDismiss,
                onDelete = onDeleteClick,
            )
        },
        messageContent = {
            GiftCardRemovalContent(
                cardName = cardName,
            )
        }
    )
}
