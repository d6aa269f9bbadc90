/*
 * Models the two kinds of autocomplete row: a styled search term or a suggested place.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.ui.text.AnnotatedString
import se.soltador.app.screen.search.v2.model.SuggestedPlace

sealed interface AutocompleteItem {
    data class SearchTerm(
        val text: AnnotatedString,
    ) : AutocompleteItem

    data class Place(
        val place: SuggestedPlace,
    ) : AutocompleteItem
}
