package se.soltador.app.screen.search.map

/**
 * The "search this area" control of the map results: hidden, offering a search of the visible
 * area, or loading that search.
 */
enum class SearchAreaEnum {
    NONE,
    SEARCH_AREA,
    LOADING,
}
