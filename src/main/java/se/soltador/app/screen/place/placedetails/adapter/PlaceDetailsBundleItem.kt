/*
 * Draws one bundle offer as a list row in the place details screen. A text column shows the title,
 * the occurrence count, an optional subtitle, the price with an optional struck-through original
 * price, the validity period and a read-more label. A buy button sits at the end of the row. The
 * composable holds no state: every value comes from the parameters, and the row tap and the buy
 * tap go to two separate callbacks.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.app.prod.R
import se.soltador.design.components.BDListItem
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.theme.BDTheme

/**
 * The caller passes prices as ready-formatted strings. paddingValues is forwarded unchanged as the
 * list item's content padding.
 */
@Composable
fun PlaceDetailsBundleItem(
    title: String,
    occurrences: Int,
    subtitle: String?,
    price: String,
    originalPrice: String?,
    validityDays: Int,
    onClick: () -> Unit,
    onBuyClick: () -> Unit,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier
) {
    // BDListItem gets the column as its main content and the buy button as its trailing content;
    // onClick is handed to it as the item click.
    BDListItem(
        mainContentColumn = {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.b)
            ) {
                Text(
                    text = title,
                    style = BDTheme.typography.j
                )
                // occurrences fills a plain string resource, not a plural, so the wording stays
                // the same for one and for many.
                Text(
                    text = stringResource(
                        R.string.bundles_occurences_label,
                        occurrences
                    ),
                    style = BDTheme.typography.n
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // With a null subtitle the row starts at the price; otherwise ", " joins them,
                    // so "A" and "B" read "A, B".
                    subtitle?.let {
                        Text(
                            text = "$it, ",
                            style = BDTheme.typography.n,
                            color = BDTheme.colors.m
                        )
                    }
                    // The price color depends on whether originalPrice is present, so a discounted
                    // price is colored differently from the original beside it.
                    Text(
                        text = price,
                        style = BDTheme.typography.n,
                        color = if (originalPrice == null) {
                            BDTheme.colors.m
                        } else {
                            BDTheme.colors.z
                        }
                    )
                    // The original price is put in parentheses, struck through, and set apart from
                    // the price by start padding.
                    originalPrice?.let {
                        Text(
                            text = "($it)",
                            style = BDTheme.typography.n,
                            color = BDTheme.colors.m,
                            textDecoration = TextDecoration.LineThrough,
                            modifier = Modifier.padding(
                                start = BDTheme.spacing.a
                            )
                        )
                    }
                }
                // validityDays is passed twice: first to pick the plural form, then as the number
                // shown in the text.
                Text(
                    text = pluralStringResource(
                        R.plurals.bundles_validity_label,
                        validityDays,
                        validityDays
                    ),
                    style = BDTheme.typography.n,
                    color = BDTheme.colors.m
                )
                // This label has no click handler of its own; a tap on it is handled by the row's
                // onClick.
                Text(
                    text = stringResource(R.string.read_more),
                    style = BDTheme.typography.n,
                    color = BDTheme.colors.s,
                    textDecoration = TextDecoration.Underline
                )
            }
        },
        onItemClick = onClick,
        trailingContent = {
            DestructiveButton(
                text = stringResource(R.string.buy),
                onClick = onBuyClick
            )
        },
        contentPadding = paddingValues,
        modifier = modifier
    )
}
