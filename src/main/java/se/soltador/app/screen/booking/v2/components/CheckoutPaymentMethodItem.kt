/*
 * Renders one selectable payment option as a list row, with a radio button on the left and then a
 * thumbnail beside a title and a secondary-coloured description. The caller owns the selection
 * state. The row only reflects `selected` through the radio button and a highlighted background,
 * and it reports taps through `onClick`. A false `enabled` is forwarded to both the row and the
 * radio button.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign

import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage
import se.soltador.app.screen.booking.v2.payment.PaymentOptionString
import se.soltador.app.screen.booking.v2.payment.PaymentOptionThumbnail
import se.soltador.app.screen.booking.v2.payment.toDisplayText
import se.soltador.design.components.BDListItem
import se.soltador.design.components.form.RadioButton
import se.soltador.design.theme.BDTheme

@Suppress("LongMethod")
@Composable
fun CheckoutPaymentMethodItem(
    title: PaymentOptionString,
    description: PaymentOptionString,
    image: PaymentOptionImage,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The background colour follows `selected`: the theme's selected background when true,
    // otherwise transparent, so an unselected row shows whatever lies behind the list. The row and
    // its radio button both receive the same `onClick`, so a tap on either reports the same
    // choice. The radio button is pushed down by the extra-small spacing to line up with the
    // title.
    BDListItem(
        modifier = Modifier
            .background(
                color = if (selected) BDTheme.colors.selectedBackground else Color.Transparent,
                shape = RectangleShape
            ),
        padding = BDTheme.size.listItemPadding,
        contentPadding = PaddingValues(
            start = BDTheme.spacing.large,
            top = BDTheme.spacing.medium,
            end = BDTheme.spacing.large,
            bottom = BDTheme.spacing.medium,
        ),
        enabled = enabled,
        leadingAlignment = Alignment.CenterVertically,
        leadingSpacing = BDTheme.spacing.large,
        onClick = onClick,
        leadingContent = {
            RadioButton(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                modifier = Modifier.padding(top = BDTheme.spacing.extraSmall),
            )
        },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        ) {
            // The thumbnail comes before the text column, and the row centres both vertically, so
            // the image and the two text lines stay aligned on their middles.
            PaymentOptionThumbnail(image)
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.tiny),
                horizontalAlignment = Alignment.Start,
            ) {
                // Title and description are both resolved with `toDisplayText` and both
                // start-aligned, so they share one left edge. The description is stacked under the
                // title with the tiny spacing.
                Text(
                    text = title.toDisplayText(),
                    textAlign = TextAlign.Start,
                    style = BDTheme.typography.listItemTitle,
                )
                Text(
                    text = description.toDisplayText(),
                    color = BDTheme.colors.secondaryText,
                    textAlign = TextAlign.Start,
                    style = BDTheme.typography.listItemDescription,
                )
            }
        }
    }
}
