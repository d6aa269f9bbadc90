/*
 * Draws a placeholder that fills its parent and pulses a light grey fill between 30% and full
 * opacity.
 */
package se.soltador.app.common.ui.composeui.misc

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

@Composable
fun Shimmer() {
    // Because of composed, each use of this modifier remembers its own infinite transition, so
    // separate placeholders animate independently.
    Spacer(modifier = Modifier.fillMaxSize().composed {
        // Pulsing placeholder background
        val alpha by rememberInfiniteTransition(label = "shimmer").animateFloat(
            initialValue = 0.3f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
            label = "shimmerAlpha"
        )
        // Each one-second tween runs from 0.3 to 1, and Reverse plays it back, so a full pulse
        // takes two seconds. Alpha is read here on every frame, which recomposes the modifier each
        // time.
        background(Color.LightGray.copy(alpha = alpha))
    })
}
