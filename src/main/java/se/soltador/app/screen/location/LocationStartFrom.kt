package se.soltador.app.screen.location

/**
 * Which screen opened the location check.
 */
enum class LocationStartFrom {
    HOME,
    AUTOCOMPLETE_KEYWORD,
    AUTOCOMPLETE_LOCATION,
    OTHER
}
