/*
 * Parcelable score summary holding display strings, a per-star breakdown, a reliability flag and a
 * digit width.
 */
package se.soltador.design.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingInfo(
    val score: Float,
    val formattedScore: String,
    val formattedScoreWithTrailingZeros: String,
    val ratings: List<RatingDataPoint>,
    val ratingCount: Int,
) : Parcelable {
    val isReliable = ratingCount >= 5

    /**
     * Digit count of the largest star count, so 1234 gives 4; an empty list gives 1.
     */
    val maxCountDigits = ratings.maxOfOrNull { it.count }?.toString()?.length ?: 1
}
