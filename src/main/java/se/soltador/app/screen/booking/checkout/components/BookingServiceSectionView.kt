/*
 * Lays out one service line of a booking checkout. The first row shows the service name, which
 * takes all spare width, with the price at its end. An optional second row holds a subtitle and a
 * struck-through price note in parentheses. When price is null, the price text falls back to a
 * varying-price string. The second row appears only when a subtitle or a price note exists, and
 * the note itself is drawn only when a price is also present.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme

/**
 * With price "200 kr" and priceNote "250 kr", the first row draws "200 kr" in the accent color and
 * the second row draws "(250 kr)" struck through. With both notes null, only the first row is
 * drawn, in the unspecified color.
 */
@Composable
internal fun BookingServiceSection(
    name: String,
    subtitle: String?,
    price: String?,
    priceNote: String?,
    modifier: Modifier = Modifier
) {
    // The medium spacing serves both as the vertical padding around the block and as the gap
    // between the two rows.
    Column(
        modifier = modifier.padding(vertical = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1F) lets the name use the width left after the price is measured, so a long
            // name wraps instead of pushing the price out. The end padding keeps a gap before the
            // price.
            Text(
                text = name,
                modifier = Modifier
                    .weight(1F)
                    .padding(end = BDTheme.spacing.medium),
                color = BDTheme.colors.textPrimary,
                style = BDTheme.typography.body
            )

            // A price note switches the price to the accent color
            Text(
                text = price ?: stringResource(R.string.checkout_varying_price),
                color = if (priceNote == null) Color.Unspecified else BDTheme.colors.textAccent,
                style = BDTheme.typography.body,
                textAlign = TextAlign.End
            )
        }

        // Without this check, an empty second row would still take a spacing slot below the first
        // row.
        if (subtitle != null || priceNote != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .weight(1F)
                            .padding(end = BDTheme.spacing.medium),
                        color = BDTheme.colors.textPrimary,
                        style = BDTheme.typography.body
                    )
                }

                // With a note but no price, the note is not drawn, yet the first row still uses
                // the accent color because that color check looks only at priceNote.
                if (price != null) {
                    priceNote?.let {
                        Text(
                            text = "($it)",
                            color = BDTheme.colors.textPrimary,
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.End,
                            style = BDTheme.typography.caption
                        )
                    }
                }
            }
        }
    }
}
