package se.soltador.app.retrofit.api.reviews

import androidx.annotation.Keep
import n8.w_2
import se.soltador.app.common.model.AuthoredReview

class PlaceReviewsCall {
    /**
     * Both the review list and nextToken are nullable and may be absent.
     */
    @Keep
    data class Response(
        @w_2("items") val authoredReviews: List<AuthoredReview>?,
        @w_2("nextPage") val nextToken: String?,
    )
}
