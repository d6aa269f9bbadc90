/*
 * Draws a circular radio button on a Spacer by painting an outer ring and an inner accent dot
 * behind it, all driven by three animated values. Selection animates the dot's inset and alpha
 * together, while enabled and selected pick the ring color. Taps go straight to onClick, so the
 * caller owns the selected state.
 */
package se.soltador.design.components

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

/**
 * Outer diameter; both the ring size and every corner radius are derived from it.
 */
val radioSize = 18.dp
/**
 * Gap between the ring and the dot when selected, so the dot is 18 − 2 × 4 = 10 dp wide.
 */
val selectedInset = 4.dp

@Composable
public fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val borderColor by animateColorAsState(
        targetValue = when {
            // Disabled is checked first, so a disabled but selected button gets the disabled ring
            // while its dot stays accent-colored.
            !enabled -> BokaTheme.colors.content.disabled
            selected -> BokaTheme.colors.content.accent
            else -> BokaTheme.colors.content.primary
        },
        label = "Radio button border color",
    )
    // The unselected inset is 0, so on deselection the dot grows from 10 dp to the full 18 dp
    // while it fades out with dotAlpha.
    val inset by animateDpAsState(targetValue = if (selected) selectedInset else 0.dp)
    val dotAlpha by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        label = "Selected dot alpha",
    )
    val selectedColor = BokaTheme.colors.content.accent

    Spacer(
        modifier = modifier
            .clip(CircleShape)
            .size(radioSize)
            .drawBehind {
                // Outer border — always drawn.
                drawRoundRect(
                    color = borderColor,
                    size = Size(radioSize.toPx(), radioSize.toPx()),
                    style = Stroke(width = 1.dp.toPx()),
                    cornerRadius = CornerRadius(radioSize.toPx() / 2f),
                )
                // Inner selected dot — alpha animates between transparent and opaque.
                drawRoundRect(
                    color = selectedColor,
                    topLeft = Offset(inset.toPx(), inset.toPx()),
                    size = Size(radioSize.toPx() - inset.toPx() * 2, radioSize.toPx() - inset.toPx() * 2),
                    cornerRadius = CornerRadius(radioSize.toPx() / 2f),
                    alpha = dotAlpha,
                )
            }
            .clickable(enabled = enabled, onClick = onClick),
    )
}
