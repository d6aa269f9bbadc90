/*
 * Shows a place's duration and price as caption text, choosing one of two layouts from
 * hasDiscount. With a discount, the duration appears above a row holding the current price and the
 * struck-through original price. Otherwise the duration and price share one row, joined by a
 * comma. In both layouts a null price falls back to the "varying price" string, and a null
 * duration is left out.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
fun DurationAndPriceRow(
    duration: String?,
    price: String?,
    originalPrice: String?,
    hasDiscount: Boolean = false,
) {
    // In the discount case the duration Text and the Row are emitted side by side with no wrapper,
    // so how they are placed relative to each other comes from the calling layout.
    if (hasDiscount) {
        duration?.let {
            Text(
                it,
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.caption,
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The current price uses the primary text colour so it stands out against the
            // secondary-coloured original price beside it.
            Text(
                price ?: stringResource(R.string.checkout_varying_price),
                color = BDTheme.colors.text,
                style = BDTheme.typography.caption,
            )

            // Shown in parentheses with a strikethrough, e.g. "(199 kr)"; it is left out when
            // null, even when hasDiscount is true.
            originalPrice?.let {
                Text(
                    "($it)",
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.caption,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }

    } else {

        Row(
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A comma is appended, so a duration of "60 min" and a price of "150 kr" read as "60
            // min, 150 kr".
            duration?.let {
                Text(
                    "$it,",
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.caption,
                )
            }
            Text(
                price ?: stringResource(R.string.checkout_varying_price),
                color = BDTheme.colors.textSecondary,
                style = BDTheme.typography.caption,
            )
        }
    }
}
