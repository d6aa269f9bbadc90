/*
 * One page of place reviews from JSON, with a nullable token for requesting the next page.
 */
package se.soltador.app.retrofit.api.reviews.v2

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.AuthoredReview

@Keep
data class PlaceReviews(
    @JsonProperty("items") val authoredReviews: List<AuthoredReview>,
    @JsonProperty("nextPage") val nextToken: String?
)
