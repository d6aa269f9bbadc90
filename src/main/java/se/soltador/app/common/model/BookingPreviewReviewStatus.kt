/*
 * Models the review state shown in a booking preview, read from JSON. The "type" field picks
 * either an open state, which carries review links, or a finished state, which carries a score.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Both "Posted" and "Done" map to one class, so a preview cannot tell those two states apart.
 * Either one yields only a score.
 */
@JsonSubTypes(
    JsonSubTypes.Type(name = "Open", value = BookingPreviewReviewStatus.BookingPreviewReviewStatusOpen::class),
    JsonSubTypes.Type(names = ["Posted", "Done"], value = BookingPreviewReviewStatus.BookingPreviewReviewStatusPostedAndDone::class)
)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME)
@Keep
sealed class BookingPreviewReviewStatus {

    @Keep
    data class BookingPreviewReviewStatusOpen(
            @JsonProperty("reviewLinks") val reviewLinks: ReviewLinks
    ) : BookingPreviewReviewStatus()

    @Keep
    data class BookingPreviewReviewStatusPostedAndDone(
            @JsonProperty("score") val score: ReviewScore
    ) : BookingPreviewReviewStatus()
}
