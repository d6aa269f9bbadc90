/*
 * Draws a themed button whose ButtonSize picks its padding, label style, icon gap, icon box size,
 * minimum height and corner shape from BokaTheme, while the enabled, loading and container-color
 * arguments choose its fill, content color and edge. The modifier chain sets a minimum height,
 * clips to the shape, paints the fill and adds a throttled click. It then adds an edge and applies
 * padding last, so the padding sits inside the clickable, painted area. The leading slot, label
 * and trailing slot read the chosen color through LocalContentColor. While loading, an overlay in
 * the button's fill hides the label and shows three animated dots.
 */
package se.soltador.design.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.bottomInnerShadow
import se.soltador.design.util.rememberThrottledClick

/**
 * A containerColor of Color.Unspecified marks a text-style button, which is why underlined
 * defaults to true only in that case.
 */
@Composable
fun BasicButton(
    text: String,
    size: ButtonSize,
    onClick: () -> Unit,
    containerColor: Color,
    disabledContainerColor: Color,
    contentColor: Color,
    shadowColor: Color,
    loadingColor: Color,
    modifier: Modifier = Modifier,
    underlined: Boolean = containerColor == Color.Unspecified,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // The text-style check comes before enabled, so a disabled text-style button still gets no
    // fill and disabledContainerColor is ignored.
    val isDefaultContainer = containerColor == Color.Unspecified
    val buttonBackgroundColor = when {
        isDefaultContainer -> Color.Unspecified
        !enabled -> disabledContainerColor
        else -> containerColor
    }

    // This shadows the contentColor parameter. Loading wins over disabled: the label takes the
    // container color, or Transparent when there is none, so it cannot show through around the
    // dots.
    val contentColor = when {
        isLoading -> if (isDefaultContainer) Color.Transparent else containerColor
        !enabled -> BokaTheme.colors.content.disabled
        else -> contentColor
    }

    val textDecoration = if (underlined) TextDecoration.Underline else null

    // SMALL and MEDIUM share padding and differ elsewhere. For example, MEDIUM gives small
    // padding, label.medium, an xSmall gap, 20.dp icons and a 44.dp minimum height.
    val paddingValues = when (size) {
        ButtonSize.X_SMALL -> PaddingValues(vertical = BokaTheme.spacing.xSmall, horizontal = BokaTheme.spacing.xSmall)
        ButtonSize.SMALL -> PaddingValues(vertical = BokaTheme.spacing.small, horizontal = BokaTheme.spacing.small)
        ButtonSize.MEDIUM -> PaddingValues(vertical = BokaTheme.spacing.small, horizontal = BokaTheme.spacing.small)
        ButtonSize.LARGE -> PaddingValues(vertical = BokaTheme.spacing.large, horizontal = BokaTheme.spacing.large)
    }
    val textStyle = when (size) {
        ButtonSize.X_SMALL -> BokaTheme.typography.label.small
        ButtonSize.SMALL -> BokaTheme.typography.label.small
        ButtonSize.MEDIUM -> BokaTheme.typography.label.medium
        ButtonSize.LARGE -> BokaTheme.typography.label.large
    }
    val arrangement = when (size) {
        ButtonSize.X_SMALL -> BokaTheme.spacing.xxSmall
        ButtonSize.SMALL -> BokaTheme.spacing.xSmall
        ButtonSize.MEDIUM -> BokaTheme.spacing.xSmall
        ButtonSize.LARGE -> BokaTheme.spacing.small
    }
    val iconSize = when (size) {
        ButtonSize.X_SMALL -> 16.dp
        ButtonSize.SMALL -> 16.dp
        ButtonSize.MEDIUM -> 20.dp
        ButtonSize.LARGE -> 24.dp
    }
    val buttonHeight = when (size) {
        ButtonSize.X_SMALL -> 32.dp
        ButtonSize.SMALL -> 40.dp
        ButtonSize.MEDIUM -> 44.dp
        ButtonSize.LARGE -> 60.dp
    }
    val cornerShape = when (size) {
        ButtonSize.LARGE -> BokaTheme.shapes.large
        else -> BokaTheme.shapes.small
    }

    // Clipping comes before background and clickable, which keeps the fill and the press feedback
    // inside cornerShape. heightIn only sets a minimum, so taller content can still grow the
    // button.
    val defaultModifier = modifier
        .heightIn(min = buttonHeight)
        .clip(cornerShape)
        .background(buttonBackgroundColor, cornerShape)
        .clickable(
            enabled = enabled && !isLoading,
            onClick = rememberThrottledClick(onClick)
        )

    // Only filled buttons get an edge: an enabled one gets a bottom inner shadow and a disabled
    // one gets a 1.dp border. A text-style button has no edge in either state.
    val borderModifier = if (!isDefaultContainer) {
        if (enabled) {
            defaultModifier.bottomInnerShadow(shadowColor)
        } else {
            defaultModifier.border(width = 1.dp, color = BokaTheme.colors.border.disabled, shape = cornerShape)
        }
    } else defaultModifier

    // Padding is added after the edge modifiers, so the shadow or border is drawn at the outer
    // bounds and the content is inset from it.
    val paddingModifier = borderModifier.padding(paddingValues)

    Box(
        modifier = paddingModifier,
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(arrangement, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                if (leadingContent != null) {
                    // A fixed iconSize box keeps the label aligned the same way whatever size the
                    // slot content has.
                    Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                        leadingContent()
                    }
                }
                Text(text = text, style = textStyle, textDecoration = textDecoration)
                if (trailingContent != null) {
                    Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                        trailingContent()
                    }
                }
            }
        }

        // matchParentSize fits the overlay to the inner Box, and the outer fill already covers the
        // padding around it, so the label is hidden while the Row still sets the button's size.
        if (isLoading) {
            // Covers the label with the button background while the dots animate
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(buttonBackgroundColor, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The dots are as tall as the label's font size read as dp. A 14.sp style gives a
                // 14.dp tall animation.
                ThreeDotsLoadingAnimation(
                    color = loadingColor,
                    modifier = Modifier
                        .height(textStyle.fontSize.value.dp)
                )
            }
        }
    }

}

/**
 * Centers text within its line height and trims the extra space above the first line and below the
 * last.
 */
val lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.Both
)
