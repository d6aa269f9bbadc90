package se.soltador.app.retrofit.api.reviews

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.AuthoredReview

class EmployeeReviewsCall {
    /**
     * authoredReviews is non-null here, unlike the nullable list in PlaceReviewsCall.
     */
    @Keep
    data class Response(
        @JsonProperty("items") val authoredReviews: List<AuthoredReview>,
    )
}
