/*
 * Default input colors, assigned by constructor order.
 */
package se.soltador.design.components.form

import androidx.compose.ui.graphics.Color
import se.soltador.design.theme.ContentColor
import se.soltador.design.theme.ErrorColor

public object InputDefaults {
  /**
   * White for the background and title, ContentColor for content and text, and ErrorColor for the
   * error.
   */
  public val defaultColors: InputColors = InputColors(Color.White, ContentColor, ContentColor,
    Color.White, ErrorColor)
}
