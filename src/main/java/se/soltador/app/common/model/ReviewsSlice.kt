/*
 * Holds one page of authored reviews; nextPage carries a token for more, and is null when the JSON
 * omits it.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class ReviewsSlice(
    @JsonProperty("items")
    val authoredReviews: List<AuthoredReview>,

    @JsonProperty("nextPage")
    val nextToken: String?
)
