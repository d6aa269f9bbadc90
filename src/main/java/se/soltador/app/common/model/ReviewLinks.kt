/*
 * Holds one link per star score, read from JSON keys "1" to "5"; a missing key leaves an empty
 * string.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ReviewLinks(
    @param:JsonProperty("1") private val oneStarURL: String = "",
    @param:JsonProperty("2") private val twoStarsURL: String = "",
    @param:JsonProperty("3") private val threeStarsURL: String = "",
    @param:JsonProperty("4") private val fourStarsURL: String = "",
    @param:JsonProperty("5") private val fiveStarsURL: String = "",
) {
    /**
     * The when covers all five scores, so no else branch is needed; FOUR, for example, returns the
     * URL read from key "4".
     */
    fun getURLFromReviewScore(reviewScore: ReviewScore): String = when (reviewScore) {
        ReviewScore.ONE -> oneStarURL
        ReviewScore.TWO -> twoStarsURL
        ReviewScore.THREE -> threeStarsURL
        ReviewScore.FOUR -> fourStarsURL
        ReviewScore.FIVE -> fiveStarsURL
    }
}
