/*
 * Shows a price summary as a column of rows, each with a label on the left and an amount on the
 * right. The total row is always drawn. A second row with a zero amount to pay today is drawn only
 * when highlighted is true. The same flag also switches the total row to a larger style and gives
 * its label the secondary text colour.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

/**
 * Shows the total price and, when highlighted, a zero amount to pay today.
 */
@Composable
fun PriceSummary(
    price: String?,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false
) {
    // When not highlighted, Color.Unspecified lets the label take its colour from the style or
    // theme. Only the label uses this colour; the price text never does.
    val textColor = if (highlighted) BDTheme.colors.textSecondary else Color.Unspecified
    val textStyle = if (highlighted) BDTheme.typography.titleSmall else BDTheme.typography.bodyMedium

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f with fill makes the label take all leftover width, which pushes the
            // amount to the row's end.
            Text(
                modifier = Modifier.weight(1f, fill = true),
                text = stringResource(R.string.total),
                color = textColor,
                style = textStyle
            )
            // A null price shows the localized varying-price text instead of an amount.
            Text(
                text = price ?: stringResource(R.string.checkout_varying_price),
                style = textStyle
            )
        }

        // The pay-today row always uses bodyMedium, whatever style the total row has.
        if (highlighted) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f, fill = true),
                    text = stringResource(R.string.checkout_pay_today),
                    style = BDTheme.typography.bodyMedium
                )
                // The amount is the fixed "0" put into the currency format string, so it never
                // depends on price.
                Text(
                    text = stringResource(R.string.currency_value_string, "0"),
                    style = BDTheme.typography.bodyMedium
                )
            }
        }
    }
}
