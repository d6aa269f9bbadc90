package se.soltador.app.screen.search.v2

/**
 * Screen events of the keyword autocomplete: VIEW once when it is created, REFOCUS on every resume.
 */
enum class AutocompleteAnalyticsEvent {
    VIEW,
    REFOCUS,
}
