/*
 * Renders the checkout's booking summary: a bold total-price row, then optional detail rows for
 * the payment method and the change terms. BookingInfoSummary decides from its nullable inputs
 * which rows appear and hands each detail row to the private SummaryRow. SummaryRow lays out a
 * title on the left and a tinted badge on the right, with colours, spacing, typography and shapes
 * taken from BokaTheme.
 */
package se.soltador.app.screen.booking.checkout.landing.components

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

/**
 * A null price shows the varying-price text instead of an amount, and a null paymentMethod hides
 * that row. When cancellable is false, no change-terms row is shown at all, whatever
 * freeChangeUntil holds.
 */
@Composable
fun BookingInfoSummary(
    price: String?,
    freeChangeUntil: String?,
    cancellable: Boolean,
    paymentMethod: String?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.total),
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.emphasized
            )
            // The weight takes all width left after the label, so End alignment pushes the price
            // to the right edge.
            Text(
                text = price ?: stringResource(id = R.string.checkout_varying_price),
                color = BokaTheme.colors.text.primary,
                style = BokaTheme.typography.body.emphasized,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End
            )
        }
        // Its top padding still adds height even when both detail rows are hidden and the column
        // has no children.
        Column(
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(top = BokaTheme.spacing.medium)
        ) {
            if (paymentMethod != null) {
                SummaryRow(
                    stringResource(R.string.payment_method_title),
                    paymentMethod,
                    BokaTheme.colors.text.secondary,
                    BokaTheme.colors.background.neutral
                )
            }
            // With cancellable true, a null deadline gives the negative-coloured warning row and a
            // present one gives a neutral row showing that deadline.
            if (cancellable) {
                // Without a deadline the booking cannot be changed online
                if (freeChangeUntil == null) {
                    SummaryRow(
                        stringResource(R.string.checkout_cancellation),
                        stringResource(R.string.checkout_unchangeable_online),
                        BokaTheme.colors.text.negative,
                        BokaTheme.colors.background.negative
                    )
                } else {
                    SummaryRow(
                        stringResource(R.string.checkout_free_to_change_until),
                        freeChangeUntil,
                        BokaTheme.colors.text.secondary,
                        BokaTheme.colors.background.neutral
                    )
                }
            }
        }
    }
}

@Composable
private fun SummaryRow(
    title: String,
    subtitle: String,
    subtitleColor: Color,
    subtitleBackgroundColor: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the title is weighted, so it shrinks and ellipsizes to one line while the badge
        // keeps its natural width.
        Text(
            text = title,
            color = BokaTheme.colors.text.secondary,
            style = BokaTheme.typography.body.regular,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The modifier order matters: clipping first rounds the RectangleShape background, and
        // padding after the background puts the spacing inside the tinted area.
        Text(
            text = subtitle,
            color = subtitleColor,
            style = BokaTheme.typography.body.regular,
            textAlign = TextAlign.End,
            modifier = Modifier
                .clip(BokaTheme.shapes.small)
                .background(subtitleBackgroundColor, RectangleShape)
                .padding(BokaTheme.spacing.small)
        )
    }
}
