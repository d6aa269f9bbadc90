/*
 * A parcelable rating summary holding a score, its display text and per-rating data points, with
 * totals derived from that list.
 */
package se.soltador.design.components.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingInfo(
    val score: Float,
    val formattedScore: String,
    val ratings: List<RatingDataPoint>,
) : Parcelable {
    val totalCount = ratings.sumOf { it.count }
    /**
     * The number of digits in the largest count: a maximum of 1234 gives 4, and an empty list
     * gives 1.
     */
    val maxCountLength = ratings.maxOfOrNull { it.count }?.toString()?.length ?: 1
}
