/*
 * Models a booking's full review state from JSON, with the "type" field choosing the subclass.
 * Posted and Done share a sealed parent that declares the review, so callers can read the authored
 * review without checking which of the two states applies.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonSubTypes(
    JsonSubTypes.Type(name = "Open", value = BookingReviewStatus.BookingReviewStatusOpen::class),
    JsonSubTypes.Type(name = "Posted", value = BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted::class),
    JsonSubTypes.Type(name = "Done", value = BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusDone::class)
)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
@Keep
sealed class BookingReviewStatus {

    @Keep
    data class BookingReviewStatusOpen(
            @JsonProperty("reviewLinks") val reviewLinks: ReviewLinks
    ) : BookingReviewStatus()

    /**
     * This class has no JSON name of its own. It groups the two states that carry an authored
     * review, so a when over BookingReviewStatus can handle both in one branch.
     */
    @Keep
    sealed class AuthoredReviewBookingReviewStatus : BookingReviewStatus() {
        abstract val review: AuthoredReview

        /**
         * Posted still carries review links, but Done drops them, so only Open and Posted expose
         * links.
         */
        @Keep
        data class BookingReviewStatusPosted(
                @JsonProperty("reviewLinks") val reviewLinks: ReviewLinks,
                @JsonProperty("review") override val review: AuthoredReview
        ) : AuthoredReviewBookingReviewStatus()

        @Keep
        data class BookingReviewStatusDone(
                @JsonProperty("review") override val review: AuthoredReview
        ) : AuthoredReviewBookingReviewStatus()
    }
}
