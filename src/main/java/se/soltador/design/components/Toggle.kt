package se.soltador.design.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.colors.SemanticColors
import se.soltador.design.theme.spacing.SemanticSpacing

/**
 * Display-only variant with no click handling and no color animation. It always uses the enabled
 * colors and draws the track with no 48dp touch box around it.
 */
@Composable
public fun Toggle(checked: Boolean, modifier: Modifier = Modifier) {
    val trackColor = if (checked) BokaTheme.colors.background.brand else BokaTheme.colors.background.secondary
    val thumbColor = if (checked) Color.White else BokaTheme.colors.border.bold
    toggleThumb(
        modifier = modifier,
        checked = checked,
        backgroundColor = trackColor,
        thumbColor = thumbColor,
        enabled = true,
    )
}

val TOGGLE_INSET = 6.dp
val TOGGLE_SIZE = 48.dp

/**
 * Label + Toggle side by side.
 */
@Composable
public fun LabeledToggle(
    text: @Composable RowScope.() -> Unit,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The label row takes all width left after the toggle, so the toggle keeps its fixed size.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Top alignment keeps multi-line labels starting at the top. The vertical padding offsets
        // the label from the row's edges.
        Row(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .padding(vertical = BokaTheme.spacing.xs),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            text()
        }
        Toggle(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
        )
    }
}

/**
 * A switch control allowing users to select between two opposing states.
 *
 * @param onCheckedChange called with the new value when the input's toggleable state changes.
 * @param checked whether this toggle is selected or not.
 * @param enabled controls the enabled state of this toggle. When `false`, this component will not
 * respond to user input, and it will appear visually disabled and disabled to accessibility
 * services.
 */
@Composable
public fun Toggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier? = null,
    enabled: Boolean = true,
) {
    // Disabled takes precedence, so a checked but disabled toggle shows the disabled track rather
    // than the active one.
    val trackColor: Color = when {
        !enabled -> BokaTheme.colors.background.secondaryShade
        checked -> BokaTheme.colors.background.brand
        else -> BokaTheme.colors.background.secondary
    }
    // Animates between track colors whenever the target changes, instead of jumping straight to
    // the new color.
    val trackColorAnimated by animateColorAsState(targetValue = trackColor)
    val thumbColor: Color = when {
        !enabled -> BokaTheme.colors.border.disabled
        checked -> Color.White
        else -> BokaTheme.colors.border.bold
    }
    val thumbColorAnimated by animateColorAsState(targetValue = thumbColor)

    // The 48dp box is the touch and semantics target, and the 32x20dp track is centered inside it.
    // The toggle state and click handling sit on this box, not on the drawn track.
    Box(
        modifier = (modifier ?: Modifier)
            .size(TOGGLE_SIZE)
            .padding(BokaTheme.spacing.xs)
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null, // do not show a ripple
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            ),
        contentAlignment = Alignment.Center,
    ) {
        toggleThumb(
            checked = checked,
            backgroundColor = trackColorAnimated,
            thumbColor = thumbColorAnimated,
            enabled = enabled,
        )
    }
}

/**
 * Theme values are read here, during composition, and captured, because the drawBehind block runs
 * later in the draw phase. The thumb's position and shape come from drawThumb, based on checked
 * and enabled.
 */
@Composable
private fun toggleThumb(
    checked: Boolean,
    backgroundColor: Color,
    thumbColor: Color,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val spacing = BokaTheme.spacing
    val colors = BokaTheme.colors
    val thumbSize = 32.dp
    Spacer(
        modifier
            .width(thumbSize)
            .height(20.dp)
            .drawBehind {
                drawThumb(
                    checked = checked,
                    spacing = spacing,
                    backgroundColor = backgroundColor,
                    thumbColor = thumbColor,
                    enabled = enabled,
                    colors = colors,
                )
            },
    )
}

/**
 * Draws the track as a pill over the whole area and the thumb as a circle inset by xs3, at the
 * end when checked and at the start otherwise; the colours already carry the enabled state.
 */
private fun DrawScope.drawThumb(
    checked: Boolean,
    spacing: SemanticSpacing,
    backgroundColor: Color,
    thumbColor: Color,
    enabled: Boolean,
    colors: SemanticColors,
) {
    val corner = CornerRadius(size.height / 2)
    drawRoundRect(color = backgroundColor, cornerRadius = corner)
    val inset = spacing.xs3.toPx()
    val radius = size.height / 2 - inset
    val x = if (checked) size.width - inset - radius else inset + radius
    drawCircle(color = thumbColor, radius = radius, center = Offset(x, size.height / 2))
}
