package se.soltador.design.mp.components.markdown

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * # Markdown Text
 *
 * The text style is expected to be the text styles of a text.
 *
 *
 * Interpreted markdown is:
 * - [link](https://example.com)
 * - italic - _text_
 * - bold - **text**
 * - strikethrough - ~~striked text~~
 */
@Composable
public fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    styles: MarkdownTextStyles = MarkdownTextDefaults.defaultStyles,
) {
    // The converter is rebuilt only when styles changes.
    val converter = remember(styles) {
        MarkdownToAnnotatedStringConverter(styles)
    }

    // The markdown is parsed once per distinct text and converter instead of on every recomposition.
    val annotatedString = remember(text, converter) {
        converter.convertMarkdownToAnnotatedString(text)
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        style = styles.text,
    )
}
