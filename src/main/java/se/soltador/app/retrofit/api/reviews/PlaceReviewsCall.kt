package se.soltador.app.retrofit.api.reviews

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.AuthoredReview

class PlaceReviewsCall {
    /**
     * Both the review list and nextToken are nullable and may be absent.
     */
    @Keep
    data class Response(
        @JsonProperty("items") val authoredReviews: List<AuthoredReview>?,
        @JsonProperty("nextPage") val nextToken: String?,
    )
}
