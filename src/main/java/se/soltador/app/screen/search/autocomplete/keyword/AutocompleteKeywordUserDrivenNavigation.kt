/*
 * Lists the navigations the keyword screen can request: results for a suggestion, a date change, a
 * place page, or the location picker with its model.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel

/**
 * Because the interface is sealed, a when over it can cover all four cases without an else branch.
 */
sealed interface AutocompleteKeywordUserDrivenNavigation {
    data class ShowSearchResults(val suggestion: String) : AutocompleteKeywordUserDrivenNavigation
    data object ChangeDate : AutocompleteKeywordUserDrivenNavigation
    data class OpenPlacePage(val model: PlaceArgs) : AutocompleteKeywordUserDrivenNavigation
    data class ChangeLocation(val model: AutocompleteLocationModel) : AutocompleteKeywordUserDrivenNavigation
}
