/*
 * Builds a commonmark parser with the GFM strikethrough extension once per instance. Each
 * conversion then parses the markdown and runs a fresh AnnotatedStringNodeRenderer over the
 * resulting document.
 */
package se.soltador.design.mp.components.markdown

import androidx.compose.ui.text.AnnotatedString
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.parser.Parser

/**
 *  commonMarkdownRenderer converts markdown to AnnotatedString for the renderer
 */
public class MarkdownToAnnotatedStringConverter(
    private val textStyles: MarkdownTextStyles,
) {
    /**
     * Assigned once in init and reused for every conversion.
     */
    internal val parser: Parser

    init {
        val parserBuilder  = Parser.builder()
        listOf(
            StrikethroughExtension.builder(),
        )
        val extensions = listOf(
            StrikethroughExtension.create(),
        )

        // Only extensions that implement Parser.ParserExtension are registered with the builder.
        for (extension in extensions) {
            if (extension is Parser.ParserExtension) {
                extension.extend(parserBuilder)
            }
        }
        parser = parserBuilder.build()
    }

    public fun convertMarkdownToAnnotatedString(markdown: String): AnnotatedString {
        val document = parser.parse(markdown)

        // Each call gets a new visitor and builder, so no output is carried over between
        // conversions.
        val visitor = AnnotatedStringNodeRenderer(textStyles)
        visitor.builder = AnnotatedString.Builder()
        document.accept(visitor)
        // The empty AnnotatedString is returned only when builder is null.
        return visitor.builder?.toAnnotatedString() ?: AnnotatedString("")
    }
}
