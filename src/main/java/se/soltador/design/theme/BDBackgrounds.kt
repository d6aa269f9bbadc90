/*
 * Builds gradient brushes from package-level colors once per instance for BDTheme.backgrounds;
 * each brush spans the bounds it is drawn into.
 */
package se.soltador.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable
class BDBackgrounds {
    /**
     * color32 is reached at 53% of the height and fills the rest below it.
     */
    val weightedGradient = Brush.verticalGradient(0f to color33, 0.53f to color32)

    val fullGradient =
        Brush.verticalGradient(0f to Color.Transparent, 1f to gradientEndColor)

    /**
     * The infinite end x makes the gradient run the full width; color30 is reached at 30% of it
     * and held to the right edge.
     */
    val horizontalGradient =
        Brush.linearGradient(
            colorStops = *arrayOf(
                0f to Color.Transparent,
                0.3f to color30
            ),
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )


    val colorGradient =
        Brush.horizontalGradient(listOf(Color.Transparent, gradientColor))

    val reversedColorGradient =
        Brush.horizontalGradient(listOf(gradientColor, Color.Transparent))
}
