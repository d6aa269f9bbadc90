package se.soltador.app.common.model

/**
 * The sort orders of the search results, in the order the sort list offers them.
 */
enum class SortFilter {
    RELEVANCE,
    CLOSEST_TO_ME,
    FIRST_AVAILABLE_TIME,
    HIGHEST_RATED
}
