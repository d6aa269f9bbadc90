package se.soltador.app.screen.search.results

/**
 * The screen the search results were opened from.
 */
enum class SearchResultsStartFrom {
    HOME,
    ALL_CATEGORIES,
    AUTOCOMPLETE_KEYWORD,
    AUTOCOMPLETE_LOCATION,
    BUNDLE_PROMO,
    DEEPLINK,
    MY_BUNDLES,
    MY_GIFT_CARDS,
    MY_WELLNESS_CARDS,
}
