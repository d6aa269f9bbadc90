/*
 * Renders one bundled service in checkout as a row with the name, the price and, when
 * discountedPrice is given, that value in parentheses with a strikethrough, followed by caption
 * lines for the occurrence count and validity. The composable holds no state and only maps its
 * ready-made values onto themed text.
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.design.mp.components.theme.BDTheme

/**
 * The occurrence count goes through a plain string resource, so its wording never changes with the
 * number, while validityDays is both the quantity that picks the plural form and the format
 * argument, e.g. 1 picks the singular form and 30 the plural in English.
 */
@Composable
fun BundleServiceSection(
    name: String,
    price: String,
    discountedPrice: String?,
    occurrences: Int,
    validityDays: Int,
    modifier: Modifier = Modifier
) {
        // The caller's modifier wraps the vertical padding, and medium gaps separate the row from
        // the two captions.
        Column(
            modifier = modifier
                .padding(vertical = BDTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // The name takes weight 1, so it fills the leftover width and wraps, while the price
            // texts keep their natural width at the right end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Name
                Text(
                    text = name,
                    style = BDTheme.typography.body,
                    color = BDTheme.colors.textPrimary,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = BDTheme.spacing.medium)
                )

                // Price
                Text(
                    text = price,
                    style = BDTheme.typography.body,
                    color = if (discountedPrice == null) Color.Unspecified else BDTheme.colors.discount,
                    textAlign = TextAlign.Start
                )

                // Original Price (strikethrough)
                discountedPrice?.let {
                    // Composed only for a non-null discountedPrice; the same null check turns the
                    // main price to the discount colour, so price "200 kr" with discountedPrice
                    // "250 kr" shows the first in discount colour beside "(250 kr)" struck
                    // through.
                    Text(
                        text = "($it)",
                        style = BDTheme.typography.body,
                        color = BDTheme.colors.textPrimary,
                        textDecoration = TextDecoration.LineThrough,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.padding(start = BDTheme.spacing.extraSmall)
                    )
                }
            }

            // Occurrences
            Text(
                text = stringResource(R.string.bundles_occurences_label, occurrences),
                style = BDTheme.typography.caption,
                color = BDTheme.colors.textPrimary
            )

            // Validity
            Text(
                text = pluralStringResource(R.plurals.bundles_validity_label, validityDays, validityDays),
                style = BDTheme.typography.caption,
                color = BDTheme.colors.textPrimary
            )
        }
}
