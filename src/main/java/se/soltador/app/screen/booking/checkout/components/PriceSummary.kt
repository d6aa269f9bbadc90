/*
 * Shows the checkout total and, when enabled, a second row stating an amount of zero to pay today.
 * The enabled flag switches the label between secondary and primary typography, and the price text
 * uses the same style. Only the label gets the theme's text color.
 */
package se.soltador.app.screen.booking.checkout.components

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
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun PriceSummary(
    price: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // Color.Unspecified forces no color, so Text takes its color from the style or the surrounding
    // content color.
    val color = if (enabled) BDTheme.colors.text else Color.Unspecified
    val style = if (enabled) BDTheme.typography.primary else BDTheme.typography.secondary

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.total),
                color = color,
                style = style,
                modifier = Modifier.weight(1f, true),
            )

            // Only null falls back to the varying-price label. An empty string is shown as blank.
            Text(
                text = price
                    ?: stringResource(R.string.checkout_varying_price),
                style = style,
            )
        }

        // This row exists only when enabled. Its amount is the literal "0" passed into the
        // currency format and is never taken from price.
        if (enabled) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = R.string.checkout_pay_today),
                    style = BDTheme.typography.secondary,
                    modifier = Modifier.weight(1f, true),
                )

                Text(
                    style = BDTheme.typography.secondary,
                    text = stringResource(
                        id = R.string.currency_value_string,
                        "0",
                    ),
                )
            }
        }
    }
}
