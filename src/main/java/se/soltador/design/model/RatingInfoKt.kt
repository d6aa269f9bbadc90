/*
 * Builds a RatingInfo only when there are at least five ratings, and returns null otherwise.
 * Scores are rounded to one decimal, half-up, through BigDecimal.
 */
package se.soltador.design.model

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

fun createRatingInfo(
    score: Float,
    ratingCount: Int,
    starCounts: StarCounts?,
): RatingInfo? {
    return if (ratingCount >= 5) {
        // Going through Float.toString rounds the shortest decimal text rather than the binary
        // value. For example, 4.35f reads as "4.35" and becomes 4.4. A NaN or infinite score makes
        // BigDecimal throw NumberFormatException.
        val stringifiedScore = score.toString()
        val scaledScore = BigDecimal(stringifiedScore).setScale(1, RoundingMode.HALF_UP)
        val strippedPrecisionScore =
            if (scaledScore.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                scaledScore.stripTrailingZeros()
            }

        val formattedScore = strippedPrecisionScore.toString()
        val formattedScoreWithTrailingZeros = formatScore(score, trailingZeros = true)
        val finalStarCounts: Map<Int, Int> = starCounts ?: emptyMap()
        // Each ratio is count over ratingCount, so 3 of 12 gives 0.25. The list is ordered five
        // stars first, and null starCounts gives an empty list.
        val ratings =
            finalStarCounts.map { (rating, count) ->
                RatingDataPoint(
                    rating = rating,
                    count = count,
                    ratio = count.toFloat() / ratingCount.toFloat(),
                )
            }.sortedByDescending { it.rating }
        RatingInfo(
            score = score,
            formattedScore = formattedScore,
            formattedScoreWithTrailingZeros = formattedScoreWithTrailingZeros,
            ratings = ratings,
            ratingCount = ratingCount,
        )
    } else {
        null
    }
}

fun formatScore(
    score: Float,
    trailingZeros: Boolean,
): String {
    val stringifiedScore = score.toString()
    // Keeps the single decimal, so 4.0f gives "4.0".
    if (trailingZeros) {
        val scaledScore = BigDecimal(stringifiedScore).setScale(1, RoundingMode.HALF_UP)
        return scaledScore.toString()
    }

    // Without trailing zeros this matches createRatingInfo's formattedScore.
    val scaledScore = BigDecimal(stringifiedScore).setScale(1, RoundingMode.HALF_UP)
    val strippedPrecisionScore =
        if (scaledScore.signum() == 0) {
            BigDecimal(BigInteger.ZERO, 0)
        } else {
            scaledScore.stripTrailingZeros()
        }
    return strippedPrecisionScore.toString()
}
