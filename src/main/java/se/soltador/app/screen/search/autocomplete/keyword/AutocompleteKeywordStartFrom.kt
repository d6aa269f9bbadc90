package se.soltador.app.screen.search.autocomplete.keyword

/**
 * The screen the keyword search was opened from.
 */
enum class AutocompleteKeywordStartFrom {
    HOME,
    SEARCH_RESULTS,
}
