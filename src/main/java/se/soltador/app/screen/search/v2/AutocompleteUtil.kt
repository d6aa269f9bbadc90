/*
 * Builds the styled text for one autocomplete suggestion row. The first case-insensitive match of
 * the search term is bold and the text around it is a slightly transparent gray. If the term is
 * not found, the suggestion is returned with no styling.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import se.soltador.design.theme.GrayText

fun highlightSearchTerm(
    suggestion: String,
    searchTerm: String
): AnnotatedString {
    return buildAnnotatedString {
        val boldSearchTerm = SpanStyle(
            fontWeight = FontWeight.Bold
        )

        val grayAfterSearchTerm = SpanStyle(
            color = GrayText.copy(alpha = 0.9F)
        )

        // The match ignores case. Every substring is cut from the suggestion, so the bold part
        // keeps the suggestion's own casing: "sto" in "Stockholm" bolds "Sto". An empty term
        // matches at 0.
        val matchingIndex = suggestion.indexOf(searchTerm, 0, true)

        if (matchingIndex != -1) {
            if (matchingIndex == 0) {
                withStyle(boldSearchTerm) {
                    append(
                        suggestion.substring(0, searchTerm.length)
                    )
                }
                // Skipped when the term covers the whole suggestion, so no empty gray span is
                // added. With an empty term the bold part is empty and the whole suggestion is
                // gray.
                if (suggestion.length > searchTerm.length) {
                    withStyle(grayAfterSearchTerm) {
                        append(
                            suggestion.substring(searchTerm.length)
                        )
                    }
                }
            } else {
                withStyle(grayAfterSearchTerm) {
                    append(
                        suggestion.substring(0, matchingIndex)
                    )
                }
                withStyle(boldSearchTerm) {
                    append(
                        suggestion.substring(
                            matchingIndex, matchingIndex + searchTerm.length
                        )
                    )
                }
                // For "stan" in "Gamla Stan" the match is at 6: gray "Gamla " then bold "Stan",
                // and this tail is skipped because 10 is not greater than 10.
                if (suggestion.length > matchingIndex + searchTerm.length) {
                    withStyle(grayAfterSearchTerm) {
                        append(
                            suggestion.substring(matchingIndex + searchTerm.length)
                        )
                    }
                }
            }
        } else {
            append(suggestion)
        }
    }
}
