/*
 * Builds styled text for an autocomplete suggestion. The first case-insensitive match of the
 * search term is bold, and the text before and after it gets the highlight color. If the term is
 * not found, the suggestion is returned without styling. The two-argument overload uses the theme
 * base color at 0.9 alpha.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import se.soltador.design.mp.components.theme.baseColor

fun highlightMatch(
    highlightColor: Color,
    suggestion: String,
    searchTerm: String
): AnnotatedString {
    val highlighted = highlightColor
    val builder = AnnotatedString.Builder()
    val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
    val highlightedSpanStyle = SpanStyle(color = highlighted)
    // Only the first match is styled. For suggestion "Rome Roma" and term "ro", index is 0, so
    // "Ro" is bold and "me Roma" is colored. An empty term also gives index 0, which leaves the
    // bold part empty.
    val index = suggestion.indexOf(searchTerm, ignoreCase = true)
    if (index == -1) {
        builder.append(suggestion)
    } else {
        if (index != 0) {
            builder.withStyle(style = highlightedSpanStyle) {
                append(suggestion.substring(startIndex = 0, endIndex = index))
            }
            builder.withStyle(style = boldStyle) {
                // The bold slice is taken from the suggestion, so it keeps the suggestion's own
                // letter case instead of the term's.
                append(suggestion.substring(startIndex = index, endIndex = index + searchTerm.length))
            }
            // Skipped when the match ends the suggestion, so no empty colored span is added.
            if (suggestion.length > index + searchTerm.length) {
                builder.withStyle(style = highlightedSpanStyle) {
                    append(suggestion.substring(startIndex = index + searchTerm.length))
                }
            }
        } else {
            builder.withStyle(style = boldStyle) {
                append(suggestion.substring(startIndex = 0, endIndex = searchTerm.length))
            }
            if (suggestion.length > searchTerm.length) {
                builder.withStyle(style = highlightedSpanStyle) {
                    append(suggestion.substring(startIndex = searchTerm.length))
                }
            }
        }
    }
    return builder.toAnnotatedString()
}

fun highlightMatch(
    suggestion: String,
    searchTerm: String
): AnnotatedString {
    return highlightMatch(baseColor.copy(alpha = 0.9f), suggestion, searchTerm)
}
