/*
 * Lists the places a search can start from, each holding the fixed string reported to analytics.
 */
package se.soltador.app.feature.search.shared

enum class SearchContext(val analyticsValue: String) {
    SEARCH_AUTOCOMPLETE("search_autocomplete"),
    HOME_PAGE_CATEGORY("home_page_category"),
    FREE_SEARCH("free_search"),
    SUGGESTED_CATEGORY("suggested_category"),
    NAVIGATION("navigation"),
}
