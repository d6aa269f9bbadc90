/*
 * Closed set of navigation requests raised by user actions on the keyword autocomplete screen, so
 * a when over it can be exhaustive; the variants that carry data hold what their destination
 * needs.
 */
package se.soltador.app.screen.search.v2

import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel

sealed interface AutocompleteKeywordUserDrivenNavigation {
    data class ChangeLocation(
        val model: AutocompleteLocationModel
    ) : AutocompleteKeywordUserDrivenNavigation
    /**
     * Holds no data, so every reference is the same single instance and matches by value or by is.
     */
    data object ChangeDate : AutocompleteKeywordUserDrivenNavigation

    data class OpenPlacePage(
        val model: PlaceArgs
    ) : AutocompleteKeywordUserDrivenNavigation

    data class ShowSearchResults(
        val suggestion: String
    ) : AutocompleteKeywordUserDrivenNavigation
}
