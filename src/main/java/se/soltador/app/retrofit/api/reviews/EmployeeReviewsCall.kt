package se.soltador.app.retrofit.api.reviews

import androidx.annotation.Keep
import n8.w_2
import se.soltador.app.common.model.AuthoredReview

class EmployeeReviewsCall {
    /**
     * authoredReviews is non-null here, unlike the nullable list in PlaceReviewsCall.
     */
    @Keep
    data class Response(
        @w_2("items") val authoredReviews: List<AuthoredReview>,
    )
}
