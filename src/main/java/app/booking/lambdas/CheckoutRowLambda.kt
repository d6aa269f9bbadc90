/*
 * Composable pieces for a checkout screen: a row that pairs a message with a toggle, and a summary
 * list item. In the row, `selected` sets both the text color and whether the toggle takes input.
 * `checked` and `onCheckedChange` pass straight through, so the caller owns the toggle state and
 * must feed the new value back in. The summary item stacks a divider and a padded info summary on
 * the surface background. In single-column layout it adds a trailing divider and spacer to close
 * the section.
 */
package app.booking.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.app.screen.booking.checkout.landing.components.BookingInfoSummary
import se.soltador.app.screen.booking.checkout.landing.components.FullWidthColoredSpacer
import se.soltador.design.components.Toggle
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

@Composable
fun RowScope.CheckoutRowLambda(
    modifier: Modifier,
    selected: Boolean,
    message: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
    ) {
        // Weight 1f gives the message all width left after the toggle and the spacing, so a long
        // message wraps instead of pushing the toggle out of the row.
        Text(
            text = message,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = BokaTheme.spacing.small),
            color = if (selected) BokaTheme.colors.content.primary else BokaTheme.colors.content.disabled,
            style = BokaTheme.typography.body.regular,
        )

        // When `selected` is false the toggle still shows `checked` but ignores taps, matching the
        // disabled text color above.
        Toggle(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = selected,
        )
    }
}

@Composable
fun LazyItemScope.CheckoutSummaryItemLambda(
    label: String,
    value: String,
    showLastItemDivider: Boolean,
    detail: String,
    isSingleColumn: Boolean,
) {
    // The surface background and xxLarge horizontal inset match the summary below, so the line
    // sits within the same text edges rather than spanning the full width.
    BDHorizontalDivider(
        modifier = Modifier
            .background(
                color = BokaTheme.colors.background.surface,
                shape = RectangleShape,
            )
            .padding(horizontal = BokaTheme.spacing.xxLarge),
    )

    // The first four arguments are positional, so their order must match the parameter order of
    // `BookingInfoSummary`.
    BookingInfoSummary(
        label,
        value,
        showLastItemDivider,
        detail,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = BokaTheme.colors.background.surface,
                shape = RectangleShape,
            )
            .padding(
                start = BokaTheme.spacing.xxLarge,
                top = BokaTheme.spacing.xLarge,
                end = BokaTheme.spacing.xxLarge,
                bottom = BokaTheme.spacing.large,
            ),
    )

    // Only the single-column layout closes the item with a divider and a large colored gap;
    // otherwise the item ends right after the summary.
    if (isSingleColumn) {
        BDHorizontalDivider()
        FullWidthColoredSpacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(BokaTheme.spacing.large),
        )
    }
}
