/*
 * Provides two loading-placeholder modifiers. slowShimmer draws the element's content, then sweeps
 * a faint light-gray diagonal gradient over it. skeleton draws only a pulsing light-gray
 * rectangle. Both use composed, so each element gets its own remembered infinite transition.
 */
package se.soltador.design.components.scaffold

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

fun Modifier.slowShimmer(): Modifier {
    val colors =
        listOf(
            Color.Unspecified,
            Color.LightGray.copy(alpha = 0.2f),
            Color.Unspecified,
        )
    // The transition has to be remembered inside composition, and composed provides that for each
    // modified element.
    return composed {
        val transition = rememberInfiniteTransition(label = "Shimmer Transition")
        // Each cycle waits 5 s, moves offset linearly from -1 to 2 over 3 s, then restarts from
        // -1.
        val offset by
            transition.animateFloat(
                initialValue = -1f,
                targetValue = 2f,
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(durationMillis = 3_000, delayMillis = 5_000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart,
                    ),
                label = "Shimmer",
            )
        // Gradient sweeps diagonally as the offset animates, over the element's own content
        drawWithContent {
            // The content is drawn first so the gradient sits on top of it.
            drawContent()
            // The endpoints scale with offset in pixels: at -1 the gradient spans (-250,-250) to
            // (-500,-500), at 1 it spans (250,250) to (500,500), and at 2 it spans (500,500) to
            // (1000,1000).
            drawRect(
                brush =
                    Brush.linearGradient(
                        colors,
                        start = Offset(x = offset * 250f, y = offset * 250f),
                        end = Offset(x = offset * 500f, y = offset * 500f),
                    )
            )
        }
    }
}

/**
 * Pulsing skeleton overlay; a non-null [alpha] replaces the animated alpha.
 */
fun Modifier.skeleton(alpha: Float? = null): Modifier =
    composed {
        val infiniteTransition = rememberInfiniteTransition(label = "Skeleton Transition")
        // Alpha runs from 0.5 down to 0.15 over 850 ms, then back, repeating.
        val alphaAnimated by
            infiniteTransition.animateFloat(
                initialValue = 0.5f,
                targetValue = 0.15f,
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(durationMillis = 850, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse,
                    ),
                label = "Skeleton",
            )

        drawWithContent {
            // drawContent is not called here, so only the rectangle shows; a null alpha falls back
            // to the animated value.
            drawRect(color = Color.LightGray, alpha = alpha ?: alphaAnimated)
        }
    }
