package se.soltador.design.mp.components.scaffold

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * composed gives every modified element its own infinite transition, so separate shimmers do not
 * share one animation.
 */
fun Modifier.shimmerModifier(
    colorShimmer: List<Color> =
        listOf(
            Color.Transparent,
            Color.Black.copy(alpha = 0.2f),
            Color.Transparent
        ),
): Modifier =
    composed {
        val transition = rememberInfiniteTransition()
        // The offset runs from 0 to 1000px every 1000ms and then restarts at 0.
        val offset by
            transition.animateFloat(
                initialValue = 0f,
                targetValue = 1000f,
                animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000)),
            )
        // The gradient is 500px wide along x. Its band sweeps from -500..0 to 500..1000 on each
        // cycle.
        background(
            Brush.linearGradient(
                colors = colorShimmer,
                start = Offset(offset - 500f, 0f),
                end = Offset(offset, 0f),
            )
        )
    }
