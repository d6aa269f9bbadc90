/*
 * Supplies composable extension lambdas: a modifier factory whose lambda remembers an infinite
 * transition and paints a moving gradient over the content, and FlowRow content that renders each
 * local tag. The shimmer lambda must run inside composition because it calls
 * rememberInfiniteTransition.
 */
package app.composeui.shared

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.screen.place.details.ui.Tag as EmployeeTag

/** Factory for a composed modifier that repeatedly sweeps a gradient of [colors] over the content. */
fun shimmerModifierFactory(
    colors: List<Color>
): @Composable Modifier.() -> Modifier = {
    val transition = rememberInfiniteTransition(label = "Shimmer Transition")
    val progress by transition.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, delayMillis = 5000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Shimmer"
    )
    drawWithContent {
        drawContent()
        // Progress runs from -1 to 2 in each 3 s pass after a 5 s pause; at width 100 the offset
        // goes from -100 to 200, so the sweep starts and ends off the element.
        val offset = size.width * progress
        // Drawn after drawContent so it sits on top; the gradient spans one width diagonally.
        drawRect(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(offset, 0f),
                end = Offset(offset + size.width, size.height)
            )
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
fun tagFlowRowContent(
    tags: List<Tag.Local>
): @Composable FlowRowScope.() -> Unit = {
    for (tag in tags) {
        EmployeeTag(tag)
    }
}
