/*
 * Models the rows of the location autocomplete list: a current-location row with its text, and
 * suggestion rows that also carry the user input and the matching result.
 */
package se.soltador.app.screen.search.autocomplete.location.adapter

import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationResult

sealed class AutocompleteLocationListable {
    data class CurrentLocationAutocompleteLocationListable(val text: String): AutocompleteLocationListable()
    /**
     * Each suggestion keeps the input it was produced for next to its result.
     */
    data class SuggestionAutocompleteLocationListable(val text: String,
                                                      val input: String,
                                                      val locationResult: AutocompleteLocationResult
        ): AutocompleteLocationListable()
}
