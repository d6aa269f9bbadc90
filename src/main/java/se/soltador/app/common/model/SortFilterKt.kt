/*
 * Turns each sort filter into a localized label by choosing a string resource and reading it from
 * the given Resources; HIGHEST_RATED shows the customer rating text, and the when must name every
 * value.
 */
package se.soltador.app.common.model

import android.content.res.Resources

import se.soltador.app.prod.R

fun SortFilter.toDisplayName(resources: Resources): String {
    val idRes = when (this) {
        SortFilter.RELEVANCE -> R.string.relevance
        SortFilter.CLOSEST_TO_ME -> R.string.closest_to_me
        SortFilter.FIRST_AVAILABLE_TIME -> R.string.first_available_time
        SortFilter.HIGHEST_RATED -> R.string.customer_rating
    }
    return resources.getString(idRes)
}
