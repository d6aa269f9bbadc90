/*
 * Renders a string with BDSpanStyle styles applied to given substrings. Each pair's first match in
 * the text gets its span. When any pair is a LINK, the text becomes clickable and a tap runs the
 * action of each link whose range covers the tapped offset; otherwise plain Text is drawn.
 */
package se.soltador.design.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import se.soltador.design.theme.BDTheme

/**
 * Shared span presets; plainStyle carries no attributes.
 */
val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
val italicStyle = SpanStyle(fontStyle = FontStyle.Italic)
val underlineStyle = SpanStyle(textDecoration = TextDecoration.Underline)
val strikethroughStyle = SpanStyle(textDecoration = TextDecoration.LineThrough)
val plainStyle = SpanStyle()

@Composable
fun StyledText(
    text: String,
    vararg args: Pair<String, BDSpanStyle>,
    modifier: Modifier = Modifier,
    style: TextStyle = BDTheme.typography.body,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start
) {
    // The annotated string is rebuilt only when text or the args array changes.
    val annotatedStyledText = remember(text, args) {
        buildAnnotatedString {
            append(text)
            args.forEach {
                // Only the first occurrence is styled, e.g. "terms" in "Read terms and terms"
                // spans 5 until 10.
                val start = text.indexOf(it.first)
                // A substring not found in the text is skipped rather than failing.
                if (start < 0) return@forEach
                val end = start + it.first.length
                addStyle(it.second.spanStyle, start, end)
            }
        }
    }

    // Only used to choose between the clickable and the plain renderer.
    val links = args.map { it.second }.filter {
        it is BDSpanStyle.LINK
    }

    if (links.isNotEmpty()) {
        // Color and alignment are merged into the base style, as in the plain branch.
        val linkStyle = style.copy(color = color, textAlign = textAlign)
        // Calls the link whose text range contains the clicked offset
        val onLinkClick = remember(args, annotatedStyledText) {
            { offset: Int ->
                args.forEach { (part, spanStyle) ->
                    val start = annotatedStyledText.text.indexOf(part)
                    // Overlapping link parts each fire if they contain the offset; the range is
                    // recomputed with the same first-match rule used for styling.
                    if (spanStyle is BDSpanStyle.LINK && start >= 0 && offset in start until start + part.length) {
                        spanStyle.action()
                    }
                }
            }
        }
        ClickableText(
            text = annotatedStyledText,
            modifier = modifier,
            style = linkStyle,
            onClick = onLinkClick
        )
    } else {
        // Without links, no click handling is attached.
        Text(
            text = annotatedStyledText,
            modifier = modifier,
            style = style.copy(color = color, textAlign = textAlign)
        )
    }
}
