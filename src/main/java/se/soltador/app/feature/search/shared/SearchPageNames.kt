/*
 * Maps each search screen to the string name stored in value. Names differ from the constant names
 * for SEARCH_PARAMS, MAP and DEALS_SEARCH_RESULTS.
 */
package se.soltador.app.feature.search.shared

enum class SearchPageNames(val value: String) {
    SEARCH_PARAMS("search_modal"),
    SEARCH_AUTOCOMPLETE("search_autocomplete"),
    SEARCH_AUTOCOMPLETE_LOCATION("search_autocomplete_location"),
    SEARCH_DATEPICKER("search_datepicker"),
    SEARCH_RESULTS("search_results"),
    MAP("search_results_map"),
    DEALS_SEARCH_RESULTS("deals")
}
