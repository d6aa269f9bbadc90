/*
 * Each autocomplete row is either a styled search term or a suggested place, so a when over this
 * sealed type is exhaustive.
 */
package se.soltador.app.screen.search.autocomplete.keyword.model

import androidx.compose.ui.text.AnnotatedString

sealed interface AutocompleteItem {
    data class SearchTerm(val text: AnnotatedString) : AutocompleteItem
    data class Place(val place: SuggestedPlace) : AutocompleteItem
}
