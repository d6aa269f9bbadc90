package se.soltador.app.common.model

/**
 * Same order as allModes, without HIGHEST_DISCOUNT.
 */
val basicModes = listOf(
        SortMode.RELEVANCE,
        SortMode.CLOSEST_TO_ME,
        SortMode.FIRST_AVAILABLE_TIME,
        SortMode.HIGHEST_RATED
)

val allModes = listOf(
        SortMode.RELEVANCE,
        SortMode.CLOSEST_TO_ME,
        SortMode.FIRST_AVAILABLE_TIME,
        SortMode.HIGHEST_RATED,
        SortMode.HIGHEST_DISCOUNT
)
