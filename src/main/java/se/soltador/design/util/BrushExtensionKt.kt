/*
 * Builds a two-stop theme gradient scaled by alpha; for example, 0.5 halves each stop's own alpha,
 * and the end color starts at 53% along the line.
 */
package se.soltador.design.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import se.soltador.design.theme.GradientEnd
import se.soltador.design.theme.GradientStart

@Composable
fun gradientBrush(alpha: Float) =
    Brush.linearGradient(
        Pair(0f, GradientStart.copy(alpha = GradientStart.alpha * alpha)),
        Pair(0.53f, GradientEnd.copy(alpha = GradientEnd.alpha * alpha)),
    )
