/*
 * Defines search sort orders, each pairing a server query value with a string resource label, plus
 * two lists of modes a picker can offer.
 */
package se.soltador.app.common.model

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * Same order as allModes, but without HIGHEST_DISCOUNT.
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

/**
 * Search result order; [queryValue] is what the search endpoint takes as "sort" (null: relevance,
 * the server's own order).
 */
enum class SortMode(private val key: String?, @StringRes val labelRes: Int) {
    RELEVANCE(null, R.string.relevance),
    CLOSEST_TO_ME("closest", R.string.closest_to_me),
    FIRST_AVAILABLE_TIME("availability", R.string.first_available_time),
    HIGHEST_RATED("reviews_score", R.string.highest_rated),
    HIGHEST_DISCOUNT("discount", R.string.highest_discount);

    fun queryValue(): String? = key

    // Built from the constant name, not the key: HIGHEST_RATED gives "highest_rated", while its
    // query value is "reviews_score".
    val analyticsValue: String get() = name.lowercase()
}
