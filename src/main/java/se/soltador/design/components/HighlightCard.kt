/*
 * Draws a tinted, rounded card holding an icon beside caller content, with an optional small
 * action button below. HighlightCardText and HighlightCardContent are thin entry points that both
 * call HighlightCardLayout without a button. HighlightCardLayout picks the background and icon
 * tint from the variant, builds the clipped and optionally bordered surface, then stacks the icon
 * row and the button in a column.
 */
package se.soltador.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.TintedButton
import se.soltador.design.theme.BokaTheme

val iconSize = 24.dp
/**
 * Only a minimum height, so the card grows when the content needs more room.
 */
val cardHeight = 56.dp

/**
 * Shows plain text next to the icon and moves the icon to the top line once the text wraps.
 */
@Composable
fun HighlightCardText(
    @DrawableRes icon: Int,
    text: String,
    variant: HighlightCardVariant,
    modifier: Modifier,
    stroke: BorderStroke? = null
) {
    // Starts centred and is only corrected after the first text measurement, so a wrapped text may
    // show centred for one frame. remember keeps the value across the recomposition that the
    // change triggers. For example, a text laid out on two lines sets Top.
    val verticalAlignment = remember { mutableStateOf<Alignment.Vertical>(Alignment.CenterVertically) }
    HighlightCardLayout(
        icon = icon,
        content = {
            Text(
                text = text,
                onTextLayout = { result ->
                    // Align the row to the top once the text wraps onto several lines
                    verticalAlignment.value =
                        if (result.lineCount > 1) Alignment.Top else Alignment.CenterVertically
                }
            )
        },
        variant = variant,
        modifier = modifier,
        stroke = stroke,
        vertical = verticalAlignment.value
    )
}

/**
 * Takes any composable content and always centres the row, because the content's line count is not
 * known here.
 */
@Composable
fun HighlightCardContent(
    @DrawableRes icon: Int,
    text: @Composable () -> Unit,
    variant: HighlightCardVariant,
    modifier: Modifier,
    stroke: BorderStroke? = null
) {
    HighlightCardLayout(
        icon = icon,
        content = text,
        variant = variant,
        modifier = modifier,
        stroke = stroke,
        vertical = Alignment.CenterVertically
    )
}

@Composable
fun HighlightCardLayout(
    @DrawableRes icon: Int,
    content: @Composable () -> Unit,
    variant: HighlightCardVariant,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    stroke: BorderStroke? = null,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
) {
    // WARNING uses the theme's negative colours, and so does its tint below.
    val background = when(variant) {
        HighlightCardVariant.INFO -> BokaTheme.colors.background.info
        HighlightCardVariant.NOTICE -> BokaTheme.colors.background.notice
        HighlightCardVariant.WARNING -> BokaTheme.colors.background.negative
    }

    val contentColor = when(variant) {
        HighlightCardVariant.INFO -> BokaTheme.colors.foreground.info
        HighlightCardVariant.NOTICE -> BokaTheme.colors.foreground.notice
        HighlightCardVariant.WARNING -> BokaTheme.colors.foreground.negativeBold
    }

    // The shape is clipped before the background is drawn so the fill follows the rounded corners.
    // The border, drawn only when a stroke is given, uses the same shape.
    val base = modifier
        .heightIn(min = cardHeight)
        .clip(BokaTheme.shapes.card)
        .background(background)
        .let { if (stroke != null) it.border(stroke, BokaTheme.shapes.card) else it }

    // The padding comes after the background in the chain, so the tinted area surrounds the
    // content instead of being inset.
    Column(
        modifier = base.padding(BokaTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
            verticalAlignment = vertical
        ) {
            // The content description is null, so the icon is treated as decoration.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = contentColor
            )

            content()
        }

        // Both the text and the handler must be present. If either is null, the card has no
        // button.
        if (buttonText != null && onButtonClick != null) {
            val buttonModifier = Modifier
                .padding(horizontal = BokaTheme.spacing.small)
            // INFO and NOTICE get a ColoredButton, WARNING gets a TintedButton. Both are small and
            // have the same horizontal padding.
            when (variant) {
                HighlightCardVariant.INFO, HighlightCardVariant.NOTICE -> {
                    ColoredButton(
                        text = buttonText,
                        size = ButtonSize.SMALL,
                        onClick = onButtonClick,
                        modifier = buttonModifier
                    )
                }
                HighlightCardVariant.WARNING -> {
                    TintedButton(
                        text = buttonText,
                        size = ButtonSize.SMALL,
                        onClick = onButtonClick,
                        modifier = buttonModifier
                    )
                }
            }
        }
    }
}
