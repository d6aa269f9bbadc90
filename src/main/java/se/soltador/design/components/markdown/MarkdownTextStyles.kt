/*
 * Holds the text styles for rendering Markdown: a base style, bold, italic, strikethrough and link
 * styles, and six heading styles. The one-argument constructor builds every style from a single
 * base style and scales the headings up from its font size.
 */
package se.soltador.design.components.markdown

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

@Immutable
data class MarkdownTextStyles(
    val text: TextStyle,
    val bold: TextStyle,
    val italic: TextStyle,
    val strikethrough: TextStyle,
    val link: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
) {
    /**
     * Emphasis and link styles set only one attribute each. Heading sizes step down from 1.6 times
     * the base size for h1 to 1.1 for h6.
     */
    constructor(style: TextStyle) : this(
        text = style,
        bold = TextStyle(fontWeight = FontWeight.Bold),
        italic = TextStyle(fontStyle = FontStyle.Italic),
        strikethrough = TextStyle(textDecoration = TextDecoration.LineThrough),
        link = TextStyle(textDecoration = TextDecoration.Underline),
        h1 = style.scaled(1.6),
        h2 = style.scaled(1.5),
        h3 = style.scaled(1.4),
        h4 = style.scaled(1.3),
        h5 = style.scaled(1.2),
        h6 = style.scaled(1.1),
    )

    companion object {
        // Font size and line height are both derived from the base font size.
        private fun TextStyle.scaled(factor: Double): TextStyle =
            copy(
                fontSize = this.fontSize * factor,
                lineHeight = this.fontSize * factor
            )
    }
}
