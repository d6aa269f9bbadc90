/*
 * Pairs an API location autocomplete result with a keyword autocomplete search-term item, so both
 * travel together as one value.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem

data class SearchAutocompleteLocationResultPresentable(
    val locationResult: AutocompleteLocationResult,
    val searchTerm: AutocompleteItem.SearchTerm,
)
