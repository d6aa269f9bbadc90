/*
 * Shows a place's duration and price in one of two layouts, chosen by isRegisteredUser. Registered
 * users see the time above a row that holds the price in the primary colour and, when given, the
 * previous price struck through in parentheses. Other users see a single row of time and price,
 * both in the secondary colour. In either layout a null price falls back to the varying-price
 * string, and a null time is left out.
 */
package se.soltador.app.screen.place.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun PlaceDetailsDurationAndPriceRow(
    time: String?,
    price: String?,
    previousPrice: String?,
    isRegisteredUser: Boolean = false,
) {
    if (isRegisteredUser) {
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            time?.let {
                Text(
                    text = time,
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.body,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = price ?: stringResource(R.string.checkout_varying_price),
                    color = BDTheme.colors.primary,
                    style = BDTheme.typography.body,
                )
                // Only the registered layout shows a previous price; for example, a previousPrice
                // of "120 kr" renders as "(120 kr)" with a line through it.
                previousPrice?.let {
                    Text(
                        text = "($previousPrice)",
                        color = BDTheme.colors.textSecondary,
                        style = BDTheme.typography.body,
                        textDecoration = TextDecoration.LineThrough,
                    )
                }
            }
        }
    } else {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The trailing comma separates time from price on one line, so "45 min," is followed
            // by the price; with no time the row starts with the price.
            time?.let {
                Text(
                    text = "$time,",
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.body,
                )
            }
            Text(
                text = price ?: stringResource(R.string.checkout_varying_price),
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.body,
            )
        }
    }
}
