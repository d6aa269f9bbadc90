/*
 * Holds the theme's gradient brushes. Each brush is built once when an instance is constructed and
 * read through BDTheme.backgrounds. The colours come from top-level constants in this package.
 */
package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable
class BDBackgrounds {
  init {
    // Built but not kept
    Brush.linearGradient(
      colorStops = *arrayOf(0f to GradientStart, 0.53f to GradientEnd)
    )
  }

  val fadeGradient: Brush = Brush.linearGradient(
    colorStops = *arrayOf(0f to Color.Transparent, 1f to FadeColor)
  )

  /**
   * Reaches SurfaceColor at 30% of the width, then stays solid for the remaining 70%.
   */
  val horizontalGradient: Brush = Brush.horizontalGradient(
    colorStops = *arrayOf(0f to Color.Transparent, 0.3f to SurfaceColor)
  )

  val reversedHorizontalGradient: Brush = Brush.horizontalGradient(
    listOf(Color.Transparent, HorizontalFadeColor)
  )

  val mirroredHorizontalGradient: Brush = Brush.horizontalGradient(
    listOf(HorizontalFadeColor, Color.Transparent)
  )
}
