/*
 * Markdown styles based on a plain 16 sp text style; MarkdownText falls back to them.
 */
package se.soltador.design.components.markdown

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object MarkdownTextDefaults {
  val defaultStyles: MarkdownTextStyles = MarkdownTextStyles(
    style = TextStyle(
      fontSize = 16.sp,
    )
  )
}
