/*
 * Draws a string whose chosen substrings get their own span styles, and runs a callback when a
 * link-styled one is tapped. Each entry in args is found at its first occurrence, then styled and
 * annotated with its own text as tag. If any entry is a LINK, ClickableText maps the tap offset
 * back to those annotations; otherwise plain Text is drawn.
 */
package se.soltador.design.mp.components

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
import se.soltador.design.theme.BokaTheme

val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
val italicStyle = SpanStyle(fontStyle = FontStyle.Italic)
val underlineStyle = SpanStyle(textDecoration = TextDecoration.Underline)
val strikethroughStyle = SpanStyle(textDecoration = TextDecoration.LineThrough)
val plainStyle = SpanStyle()

/**
 * Shows [text] with each substring named in [args] drawn in its span style.
 * Becomes clickable when any of the styles is a link.
 */
@Composable
fun BDStyledText(
    text: String,
    args: Array<Pair<String, BDSpanStyle>>,
    modifier: Modifier = Modifier,
    style: TextStyle = BokaTheme.typography.body.regular,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
) {
    val formattedString =
        remember(text, args) {
            buildAnnotatedString {
                append(text)
                args.forEach { arg ->
                    val start = text.indexOf(arg.first)
                    if (start < 0) return@forEach
                    // End is exclusive: for text "Read terms" and substring "terms", start is 5
                    // and end is 10.
                    val end = start + arg.first.length

                    addStyle(
                        style = arg.second.spanStyle,
                        start = start,
                        end = end,
                    )
                    // Tagged with the substring itself, which onClickBlock looks up at the tapped offset.
                    addStringAnnotation(
                        tag = arg.first,
                        annotation = arg.first,
                        start = start,
                        end = end,
                    )
                }
            }
        }

    // With no LINK entry there is nothing to tap, so plain Text is drawn and taps do nothing.
    if (args.map(Pair<String, BDSpanStyle>::component2).filterIsInstance<BDSpanStyle.LINK>().isNotEmpty()) {
        // Given the tapped character offset i, this picks the first args entry whose annotation
        // covers i and whose style is a LINK, so args order decides where ranges overlap. In "Read
        // terms", tapping offset 7 hits "terms" (5 until 10), while offset 2 matches nothing.
        val onClickBlock =
            remember(args, formattedString) {
                { i: Int ->
                    val link: Pair<String, BDSpanStyle>? =
                        args.firstOrNull { pair ->
                            val str = pair.first
                            val style = pair.second

                            formattedString.getStringAnnotations(
                                tag = str,
                                start = i,
                                end = i,
                            ).isNotEmpty() and
                                (style is BDSpanStyle.LINK)
                        }

                    if (link != null) {
                        val linkStyle = link.second

                        // The type is checked again so the compiler can smart-cast and
                        // onLinkClicked can be called.
                        if (linkStyle is BDSpanStyle.LINK) {
                            linkStyle.onLinkClicked()
                        }
                    }

                    // Unit is returned explicitly so the lambda's type matches ClickableText's
                    // onClick.
                    Unit
                }
            }

        ClickableText(
            text = formattedString,
            modifier = modifier,
            style =
                style.copy(
                    color = color,
                    textAlign = textAlign,
                ),
            onClick = onClickBlock,
        )
    } else {
        Text(
            text = formattedString,
            modifier = modifier,
            style =
                style.copy(
                    color = color,
                    textAlign = textAlign,
                ),
        )
    }
}
