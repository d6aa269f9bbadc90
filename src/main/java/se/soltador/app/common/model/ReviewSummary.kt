/*
 * Jackson builds a review summary from JSON, mapping its keys onto renamed properties; topReviews
 * and reviewCount may be null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.design.model.StarCounts

@Keep
data class ReviewSummary(
    @JsonProperty("rating")
    val ratingSummary: RatingAverage,

    @JsonProperty("ratingCounts")
    val ratingCounts: StarCounts,

    @JsonProperty("reviewCounts")
    val reviewCounts: StarCounts,

    @JsonProperty("topReviews")
    val topReviewsSlice: ReviewsSlice?,

    @JsonProperty("reviewCount")
    val reviewCount: Int?
)
