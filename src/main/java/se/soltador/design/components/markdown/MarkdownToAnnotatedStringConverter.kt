/*
 * Parses Markdown with CommonMark, with strikethrough enabled, and walks the resulting tree with a
 * renderer that writes styled text into an AnnotatedString.
 */
package se.soltador.design.components.markdown

import androidx.compose.ui.text.AnnotatedString
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.parser.Parser

class MarkdownToAnnotatedStringConverter(
    private val textStyles: MarkdownTextStyles,
) {
    private val parser = Parser.builder()
        .extensions(listOf(StrikethroughExtension.create()))
        .build()

    fun convert(markdown: String): AnnotatedString {
        val document = parser.parse(markdown)

        val renderer = AnnotatedStringNodeRenderer(textStyles)
        // Each call gets a new renderer and an empty builder, so text from one conversion never
        // carries into the next.
        renderer.builder = AnnotatedString.Builder(0)
        document.accept(renderer)

        return renderer.builder?.toAnnotatedString() ?: AnnotatedString("")
    }
}
