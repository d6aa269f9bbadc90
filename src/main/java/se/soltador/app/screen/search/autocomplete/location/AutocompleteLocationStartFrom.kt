package se.soltador.app.screen.search.autocomplete.location

/**
 * The screen the location search was opened from.
 */
enum class AutocompleteLocationStartFrom {
    HOME,
    AUTOCOMPLETE_KEYWORD,
}
