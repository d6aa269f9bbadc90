/*
 * Draws one applied gift card at checkout: a header with the card's type label and its amount
 * shown as a deduction, an optional delete icon, and beneath it the card code, merged with a date
 * when one is given. The caller passes all values already formatted, so this code only picks
 * labels and lays them out. The spacing value indents the header through a leading spacer and the
 * code line through horizontal padding, which keeps both lines aligned.
 */
package se.soltador.app.screen.booking.checkout.components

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

import java.time.LocalDate

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.Icon
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Stateless. A null onDelete removes the delete icon from the layout instead of disabling it, and
 * the default spacing of zero applies no indent.
 */
@Composable
fun GiftCardSection(
    amount: String,
    cardType: GiftCardType,
    code: String,
    date: LocalDate?,
    modifier: Modifier = Modifier,
    onDelete: (() -> Unit)? = null,
    spacing: Dp = 0.dp
) {
    Column(
        modifier = modifier
            .padding(vertical = BDTheme.spacing.large)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Leading indent that matches the horizontal padding on the code line below.
            Spacer(modifier = Modifier.width(spacing))
            // Weighted to take the width left after the spacer and the optional icon, so the icon
            // sits at the right edge. Inside it, "150 kr" is shown as "-150 kr" and "-150 kr"
            // stays unchanged.
            Row(
                modifier = Modifier.weight(1f, true),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label's own weight pushes the amount to the end of the inner row.
                Text(
                    text = when (cardType) {
                        // This when is an expression with no else branch, so it must cover every
                        // GiftCardType. A new type will not compile until a label is added here.
                        GiftCardType.UNIVERSAL -> stringResource(id = R.string.gift_card_soltador)
                        GiftCardType.WELLNESS -> stringResource(id = R.string.wellness_card_soltador)
                        GiftCardType.VALUE -> stringResource(id = R.string.value_card)
                    },
                    style = BDTheme.typography.primary,
                    color = BDTheme.colors.text,
                    modifier = Modifier.weight(1f, true),
                )

                // The amount is always shown as a deduction
                Text(
                    text = if (amount.startsWith("-")) amount else "-$amount",
                    style = BDTheme.typography.primary,
                    color = BDTheme.colors.amount,
                )
            }

            // The icon is composed only when a callback exists, and that same callback is used as
            // its click handler.
            onDelete?.let {
                Icon(
                    iconRes = Icons.Ui.delete,
                    contentDescription = stringResource(R.string.generic_delete),
                    onClick = onDelete,
                    tint = BDTheme.colors.icon,
                    modifier = Modifier.padding(end = BDTheme.spacing.small),
                )
            }
        }

        // With no date, only the raw code is shown. With a date, the code and the LocalDate object
        // are passed as format arguments, so how the date looks depends on the placeholder in that
        // string resource.
        if (date == null) {
            Text(
                text = code,
                style = BDTheme.typography.primary,
                color = BDTheme.colors.text,
                modifier = Modifier.padding(horizontal = spacing)
            )
        } else {
            Text(
                text = stringResource(id = R.string.checkout_gift_card_metadata, code, date),
                style = BDTheme.typography.primary,
                color = BDTheme.colors.text,
                modifier = Modifier.padding(horizontal = spacing)
            )
        }
    }
}
