/*
 * Draws a small round badge: a fixed-size circle filled with the container color, with an optional
 * count centered inside in the content color. A null count leaves an empty dot.
 */
package se.soltador.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.withoutScaling

/**
 * Same diameter for every badge; the box does not grow to fit its label.
 */
val BadgeSize = 16.dp

@Composable
fun Badge(
    count: Int?,
    modifier: Modifier = Modifier,
    contentColor: Color = BokaTheme.colors.foreground.alwaysLight,
    containerColor: Color = BokaTheme.colors.background.negativeBold,
) {
    // Clip comes before background, so the fill is painted inside the circle rather than as a
    // square.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(BadgeSize)
            .background(color = containerColor),
        contentAlignment = Alignment.Center
    ) {
        // Only null hides the label; zero and negative counts still show as text, for example -3
        // shows "-3".
        if (count != null) {
            // Counts above nine are shown as "9+"
            Text(
                text = if (count > 9) "9+" else count.toString(),
                color = contentColor,
                style = BokaTheme.typography.label.small.withoutScaling(),
            )
        }
    }
}
