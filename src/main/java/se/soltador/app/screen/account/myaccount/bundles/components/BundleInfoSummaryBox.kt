/*
 * Draws a price block in Compose: a header row that pairs a localized price caption with the price
 * text, followed by optional rows for a regular price and a payment method. PriceSummary decides
 * which optional rows appear, and the private SummaryBox draws each one as a title beside a
 * rounded, tinted label. All colours, spacing and shapes come from BokaTheme, and no state is kept
 * between calls.
 */
package se.soltador.app.screen.account.myaccount.bundles.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

/**
 * Draws one row of the summary: the title on the left and the label as a tinted chip on the right.
 */
@Composable
private fun SummaryBox(
    title: String,
    label: String,
    labelTextColor: Color,
    labelColor: Color,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The weight(1f) lets the title fill only the width the label leaves over, and maxLines
        // with ellipsis cuts a long title short, so the label is never pushed out of the row.
        Text(
            text = title,
            style = BokaTheme.typography.body.small,
            color = BokaTheme.colors.text.secondary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )

        // Clip comes before background so the fill follows the rounded shape, and padding comes
        // after background so the spacing sits inside the tinted area.
        Text(
            text = label,
            style = BokaTheme.typography.body.small,
            color = labelTextColor,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .clip(BokaTheme.shapes.small)
                .background(labelColor)
                .padding(BokaTheme.spacing.small)
        )
    }
}

/**
 * A null regularPrice or paymentMethod drops that row, while an empty string still draws a row
 * with an empty chip.
 */
@Composable
fun PriceSummary(
    price: String,
    regularPrice: String?,
    paymentMethod: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.generic_price),
                style = BokaTheme.typography.body.large,
                color = BokaTheme.colors.text.primary,
            )

            // The weight(1f) gives the price all the width the caption leaves, so the price is
            // centred in that remaining space rather than across the whole row.
            Text(
                text = price,
                style = BokaTheme.typography.body.large,
                color = BokaTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
        }

        // This column keeps its top padding even when both optional values are null, which leaves
        // a blank gap below the price row.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = BokaTheme.spacing.large)
        ) {
            if (regularPrice != null) {
                SummaryBox(
                    title = stringResource(R.string.generic_regular_price),
                    label = regularPrice,
                    labelTextColor = BokaTheme.colors.text.secondary,
                    labelColor = BokaTheme.colors.background.secondaryNeutral
                )
            }

            if (paymentMethod != null) {
                SummaryBox(
                    title = stringResource(R.string.payment_method_title),
                    label = paymentMethod,
                    labelTextColor = BokaTheme.colors.text.secondary,
                    labelColor = BokaTheme.colors.background.secondaryNeutral
                )
            }
        }
    }
}
