/*
 * Groups the five colors an input uses, compared by value as a data class.
 */
package se.soltador.design.components.form

import androidx.compose.ui.graphics.Color

public data class InputColors(
  public val backgroundColor: Color,
  public val content: Color,
  public val text: Color,
  public val title: Color,
  public val error: Color,
)
