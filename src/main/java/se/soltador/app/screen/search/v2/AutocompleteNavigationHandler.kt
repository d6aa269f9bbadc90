/*
 * Carries out one pending user-driven navigation request. It sends the request to the matching
 * screen callback, then clears the request from the view model's UI state.
 */
package se.soltador.app.screen.search.v2

import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel

internal class AutocompleteNavigationHandler(
    private val navigation: AutocompleteKeywordUserDrivenNavigation,
    private val onChangeLocation: (AutocompleteLocationModel) -> Unit,
    private val onChangeDate: () -> Unit,
    private val onOpenPlacePage: (PlaceArgs) -> Unit,
    private val onShowSearchResults: (String) -> Unit,
    private val model: AutocompleteKeywordViewModel
) {
    operator fun invoke() {
        // Each case passes its own payload to its callback: a location model, place args or
        // suggestion text. ChangeDate carries no payload.
        when (navigation) {
            is AutocompleteKeywordUserDrivenNavigation.ChangeLocation -> onChangeLocation(navigation.model)
            is AutocompleteKeywordUserDrivenNavigation.ChangeDate -> onChangeDate()
            is AutocompleteKeywordUserDrivenNavigation.OpenPlacePage -> onOpenPlacePage(navigation.model)
            is AutocompleteKeywordUserDrivenNavigation.ShowSearchResults -> onShowSearchResults(navigation.suggestion)
        }
        // Setting userDrivenNavigation to null after the callback keeps the same request from
        // being sent a second time. The copy keeps every other UI state field as it was.
        model.setUiState(model.getUiState().copy(userDrivenNavigation = null))
    }
}
