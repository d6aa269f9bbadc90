package se.soltador.design.mp.components.markdown

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * # Text
 * Defaults for MarkdownText
 */
object MarkdownTextDefaults {

    /**
     * Is the default style from MarkdownTextStyles composed of text styles at the moment.
     */
    val defaultStyles: MarkdownTextStyles = MarkdownTextStyles(style = TextStyle(fontSize = 16.sp))
}
