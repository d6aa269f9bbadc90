/*
 * Lays out one service line, with the name and a price on the first row and an optional second row
 * holding the subtitle and a struck-through original price. The price column picks between price,
 * original price and a varying-price text, and it changes color only when an original price
 * exists.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

/**
 * Subtitle, price and originalPrice may each be null. If all three are null, only the first row
 * appears, and it shows the varying-price text.
 */
@Composable
fun BookingServiceSection(
    name: String,
    subtitle: String?,
    price: String?,
    originalPrice: String?,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the outer column, which adds vertical padding and even spacing
    // between the rows.
    Column(
        modifier.padding(vertical = BDTheme.spacing.c),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.c),
    ) {
        Row(Modifier.fillMaxWidth()) {
            // The name takes all the width the price text leaves, and its end padding keeps it
            // apart from the price.
            Text(
                name,
                Modifier
                    .weight(1f, true)
                    .padding(end = BDTheme.spacing.c),
                color = BDTheme.colors.m,
                style = BDTheme.typography.j,
            )
            // Shows price if set, else originalPrice, else the varying-price text. With price "200
            // kr" and originalPrice "250 kr", this row shows "200 kr" in another color and the
            // second row shows "(250 kr)" struck through.
            Text(
                price
                    ?: originalPrice
                    ?: stringResource(
                        R.string.checkout_varying_price
                    ),
                textAlign = TextAlign.End,
                color = if (originalPrice == null) Color.Unspecified else BDTheme.colors.z,
                style = BDTheme.typography.j
            )
        }
        // This row is built whenever subtitle or originalPrice is set, even if it ends up empty.
        // With originalPrice but no price, the original price already sits in the first row, so
        // nothing is drawn here.
        if (subtitle != null || originalPrice != null) {
            Row(Modifier.fillMaxWidth()) {
                if (subtitle != null) {
                    Text(
                        subtitle,
                        Modifier
                            .weight(1f, true)
                            .padding(end = BDTheme.spacing.c),
                        color = BDTheme.colors.m,
                        style = BDTheme.typography.j
                    )
                }
                // The struck-through text needs both prices set. Otherwise there is either no
                // discount or the first row already shows originalPrice.
                if (price != null && originalPrice != null) {
                    Text(
                        modifier = Modifier,
                        text = "($originalPrice)",
                        textAlign = TextAlign.End,
                        color = BDTheme.colors.m,
                        style = BDTheme.typography.l,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
        }
    }
}
