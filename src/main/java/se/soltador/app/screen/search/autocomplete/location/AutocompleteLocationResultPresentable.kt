/*
 * Pairs one location autocomplete result from the API layer with a search term item, so both
 * travel together in the location UI state's result lists.
 */
package se.soltador.app.screen.search.autocomplete.location

import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem

data class AutocompleteLocationResultPresentable(
    val locationResult: AutocompleteLocationResult,
    val searchTerm: AutocompleteItem.SearchTerm,
)
