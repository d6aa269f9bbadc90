/*
 * Renders one applied gift or value card as a deduction line on the booking screen. The top row
 * holds a title string chosen from the card type, the amount styled as a discount, and an optional
 * trash icon. A second line shows the code, or the code and a date together in one formatted
 * string. marginStart indents both lines so they align. The composable keeps no state, and
 * deleting is left entirely to the caller's callback.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.design.components.Icon
import se.soltador.design.theme.BDTheme
import java.time.LocalDate

@Composable
fun GiftCardSection(
    amount: String,
    cardType: GiftCardType,
    code: String,
    date: LocalDate?,
    modifier: Modifier = Modifier,
    onDelete: (() -> Unit)? = null,
    marginStart: Dp = 0.dp
) {
    // This `when` is used as an expression, so it must cover every GiftCardType. A new card type
    // needs its own title string here.
    val titleRes = when (cardType) {
        GiftCardType.UNIVERSAL -> R.string.gift_card_soltador
        GiftCardType.WELLNESS -> R.string.wellness_card_soltador
        GiftCardType.VALUE -> R.string.value_card
    }
    Column(
        modifier = modifier
            .padding(vertical = BDTheme.spacing.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(marginStart))
            // The inner row takes weight(1f), so the trash icon keeps its natural width at the far
            // end while the title and amount share the remaining space.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = BDTheme.spacing.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title's weight pushes the amount to the right edge. The amount gets a
                // leading minus only when it contains no "-" anywhere. For example, "100 kr"
                // becomes "-100 kr", while "-100 kr" is shown unchanged.
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.weight(1f),
                    color = BDTheme.colors.textPrimary,
                    style = BDTheme.typography.body
                )
                // The amount is shown as a deduction
                Text(
                    text = if (amount.contains("-")) amount else "-$amount",
                    color = BDTheme.colors.textDiscount,
                    style = BDTheme.typography.body
                )
            }
            // The icon is drawn only when a delete callback is supplied, so read-only uses of this
            // section get no delete action.
            if (onDelete != null) {
                Icon(
                    iconRes = R.drawable.ic_trash_big,
                    contentDescription = stringResource(R.string.generic_delete),
                    onClick = onDelete,
                    modifier = Modifier.padding(end = BDTheme.spacing.xSmall),
                    tint = BDTheme.colors.iconDestructive
                )
            }
        }
        // Without a date, the raw code is shown on its own. With a date, the code and date are
        // both passed as arguments to the checkout_gift_card_metadata format string.
        if (date == null) {
            Text(
                text = code,
                modifier = Modifier.padding(horizontal = marginStart),
                color = BDTheme.colors.textPrimary,
                style = BDTheme.typography.body
            )
        } else {
            // Here marginStart is used as horizontal padding, so it insets both the start and end
            // edges. The Spacer above insets only the start.
            Text(
                text = stringResource(R.string.checkout_gift_card_metadata, code, date),
                modifier = Modifier.padding(horizontal = marginStart),
                color = BDTheme.colors.textPrimary,
                style = BDTheme.typography.body
            )
        }
    }
}
