/*
 * A closed set of navigation requests from the keyword autocomplete screen: go back carrying a
 * chosen term, or open a place page.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.screen.place.details.PlaceArgs

sealed interface SearchAutocompleteKeywordUserDrivenNavigation {
    data class GoBackWithNewParameters(
        val suggestion: String,
        val wasSuggestion: Boolean
    ) : SearchAutocompleteKeywordUserDrivenNavigation

    data class OpenPlacePage(
        val place: PlaceArgs
    ) : SearchAutocompleteKeywordUserDrivenNavigation
}
