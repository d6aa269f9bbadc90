/*
 * Covers a composable with a pulsing rectangle while it loads. The theme colour is read in the
 * caller's composition, then composed gives each modified element its own infinite transition,
 * whose alpha decides how strongly the rectangle is drawn.
 */
package se.soltador.design.components.skeleton

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.NoInspectorInfo
import se.soltador.design.theme.BokaTheme

@Composable
fun Modifier.skeleton(): Modifier {
    val color = BokaTheme.colors.background.secondary
    // NoInspectorInfo gives this modifier no entries in the layout inspector.
    return composed(inspectorInfo = NoInspectorInfo) {
        // Pulses between half and 15% opacity, 850 ms each way, and covers the content with the
        // skeleton color.
        val transition = rememberInfiniteTransition(label = "Skeleton Transition")
        // The delegated alpha is read only inside the draw lambda, so each animation frame redraws
        // without recomposing.
        val alpha by transition.animateFloat(
            initialValue = 0.5f,
            targetValue = 0.15f,
            animationSpec = infiniteRepeatable(tween(850, easing = LinearEasing), RepeatMode.Reverse),
            label = "Skeleton",
        )
        // drawContent is never called, so the content itself is not drawn; only the rectangle
        // fills its bounds.
        drawWithContent { drawRect(color = color, alpha = alpha) }
    }
}
