/*
 * Draws a deprecated circular radio button on a childless Spacer. The selected flag drives four
 * animations: background color, border color, dot size and dot alpha. Each is read inside
 * drawBehind, which paints the fill, then the border, then the dot, so the dot sits on top. When
 * disabled, the button is dimmed to 40% opacity and ignores clicks.
 */
package se.soltador.design.mp.components.form

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.BDTheme

/**
 * This value is used as a radius, so a fully selected dot is 12dp across.
 */
private val dotSize = 6.dp

/**
 * Radio button
 *
 * @param selected whether the button is selected or not.
 * @param onClick an action to invoke when the button is clicked.
 * @param modifier the modifier to apply.
 * @param enabled whether the button is enabled.
 */
@Composable
@Deprecated("Use Checkbox instead")
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            BDTheme.colors.primary
        } else {
            BDTheme.colors.surface
        },
        label = "Radio button background color",
    )

    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            BDTheme.colors.primary
        } else {
            BDTheme.colors.border
        },
        label = "Radio button border color",
    )

    // Size and alpha move together, so on deselection the dot both shrinks toward 0dp and fades
    // out; unlike the other three, this animation has no label.
    val animatedDotSize by animateDpAsState(
        targetValue = if (selected) {
            dotSize
        } else {
            0.dp
        },
    )

    val dotAlpha by animateFloatAsState(
        targetValue = if (selected) {
            1.0f
        } else {
            0.0f
        },
        label = "Selected dot alpha",
    )

    val dotColor = BDTheme.colors.onPrimary

    // The clip comes before drawBehind and clickable, so both the drawing and the click indication
    // are cut to a circle.
    Spacer(
        modifier = modifier
            .clip(CircleShape)
            .size(BDTheme.size.radioButton)
            .alpha(if (enabled) 1.0f else 0.4f)
            .drawBehind {
                drawCircle(color = backgroundColor, style = Fill)

                // The stroke is centred on the circle's edge, so half of its 2dp width falls
                // outside the radius and is trimmed by the circular clip.
                val borderWidth = 2.dp.toPx()
                drawCircle(color = borderColor, style = Stroke(width = borderWidth))

                drawCircle(color = dotColor, radius = animatedDotSize.toPx(), alpha = dotAlpha)
            }
            .clickable(enabled = enabled, onClick = onClick)
    )
}
