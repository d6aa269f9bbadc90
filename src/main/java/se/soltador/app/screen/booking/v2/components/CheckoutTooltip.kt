/*
 * Draws a checkout hint card with a close button and an arrow image beside it. The outer Box
 * stacks the card and the arrow, which is pinned to the vertical centre of the outer box's end
 * edge. The card shows a title and three body paragraphs. The caller decides whether the tooltip
 * is shown and receives onClose from the close icon.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.Icon
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.blockClickThrough

@Composable
fun CheckoutTooltip(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) = Box(
    modifier,
    Alignment.TopStart
) {
    // Modifier order matters here. The vertical and start padding come before shadow and
    // background, so they leave empty space outside the card. The bottom padding comes after
    // background, so it adds tooltip-colored space inside the card. The card has no end padding,
    // so its end edge is where the arrow is centred.
    Box(
        Modifier
            .padding(vertical = BDTheme.spacing.medium)
            .padding(start = BDTheme.spacing.medium)
            .shadow(elevation = BDTheme.elevation.medium, shape = BDTheme.shapes.medium)
            .background(color = BDTheme.colors.tooltipBackground, shape = RectangleShape)
            .blockClickThrough()
            .padding(bottom = BDTheme.spacing.small),
        Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(BDTheme.spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.checkout_tooltip_title),
                color = BDTheme.colors.onTooltipBackground,
                style = BDTheme.typography.title
            )

            // The first paragraph sits a medium gap below the title. The next two use a small gap,
            // so they read as one group.
            Text(
                text = stringResource(id = R.string.checkout_tooltip_description_1),
                modifier = Modifier.padding(top = BDTheme.spacing.medium),
                color = BDTheme.colors.onTooltipBackground,
                style = BDTheme.typography.body
            )

            Text(
                text = stringResource(id = R.string.checkout_tooltip_description_2),
                modifier = Modifier.padding(top = BDTheme.spacing.small),
                color = BDTheme.colors.onTooltipBackground,
                style = BDTheme.typography.body
            )

            Text(
                text = stringResource(id = R.string.checkout_tooltip_description_3),
                modifier = Modifier.padding(top = BDTheme.spacing.small),
                color = BDTheme.colors.onTooltipBackground,
                style = BDTheme.typography.body
            )
        }

        // Box stacks its children, so TopEnd puts the icon in the card's top corner, drawn over
        // the text column.
        Icon(
            iconRes = R.drawable.ic_close,
            contentDescription = stringResource(R.string.generic_close),
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).padding(
                top = BDTheme.spacing.extraSmall,
                end = BDTheme.spacing.extraSmall
            ),
            tint = BDTheme.colors.onTooltipBackground
        )
    }

    // SrcIn tints the drawable's opaque pixels with the card color so the arrow matches the card.
    // The offset, which follows layout direction, pushes it past the card's end edge.
    Image(
        painter = painterResource(R.drawable.ic_arrow),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .offset(x = BDTheme.spacing.large)
            .rotate(degrees = 270f),
        colorFilter = ColorFilter.tint(BDTheme.colors.tooltipBackground, BlendMode.SrcIn)
    )
}
