/*
 * Holds a review together with its author, optional subject, optional reply and creation time, as
 * read from JSON by Jackson.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Subject and reply are the only nullable parts, so a review may have neither.
 */
@Keep
data class AuthoredReview(
    @JsonProperty("id") val id: String,
    @JsonProperty("review") val review: Review,
    @JsonProperty("author") val author: ReviewAuthorPreview,
    @JsonProperty("subject") val subject: ReviewSubject?,
    @JsonProperty("reply") val reply: ReviewReply?,
    @JsonProperty("createdAt") val createdAt: OffsetDateTime
)
