package se.soltador.design.mp.components.markdown

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 *  # MarkdownTextStyles
 *
 * MarkdownTextdStyles describes the textstyles for markdownformated texts.
 *
 * @param text normal text
 * @param bold textspan for text wrapped in ** and __ eg. **bold text**
 * @param italic textspan for text wrapped in * and _ eg. *italic text*
 * @param strikethrough textspan for text wrapped in ~~ eg. ~~striketrough text~~
 * @param link textspan for text wrapped in [] eg. [a link](https://example.com)
 *
 * @param h1 textstyle for text wrapped in # eg `# Heading 1`
 * @param h2 textstyle for text wrapped in ## eg `## Heading 2`
 * @param h3 textstyle for text wrapped in ### eg `### Heading 3`
 * @param h4 textstyle for text wrapped in #### eg `#### Heading 4`
 * @param h5 textstyle for text wrapped in ##### eg `##### Heading 5`
 * @param h6 textstyle for text wrapped in ###### eg `###### Heading 6`
 *
 */
@Immutable
public data class MarkdownTextStyles(
    val text: TextStyle,
    val bold: TextStyle = TextStyle(fontWeight = FontWeight.Bold),
    val italic: TextStyle = TextStyle(fontStyle = FontStyle.Italic),
    val strikethrough: TextStyle = TextStyle(textDecoration = TextDecoration.LineThrough),
    val link: TextStyle = TextStyle(textDecoration = TextDecoration.Underline),
    val h1: TextStyle = scaledHeading(text, 1.6),
    val h2: TextStyle = scaledHeading(text, 1.5),
    val h3: TextStyle = scaledHeading(text, 1.4),
    val h4: TextStyle = scaledHeading(text, 1.3),
    val h5: TextStyle = scaledHeading(text, 1.2),
    val h6: TextStyle = scaledHeading(text, 1.1),
) {


    /**
     * Builds every style from one base. Bold, italic, strikethrough and link keep their span-only
     * defaults, and the headings scale the base size.
     */
    public constructor(style: TextStyle): this(text = style)
}

/**
 * Line height is set to the scaled font size. For example, a 16.sp base with scale 1.6 gives h1 a
 * 25.6.sp font size and a 25.6.sp line height.
 */
private fun scaledHeading(style: TextStyle, byScale: Double): TextStyle = style.copy(
    fontSize = style.fontSize * byScale,
    lineHeight = style.fontSize * byScale,
)
