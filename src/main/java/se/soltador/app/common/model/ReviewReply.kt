/*
 * A reply to a review: its text, its creation time with UTC offset, and the replier's preview from
 * JSON key "author".
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class ReviewReply(
    @param:JsonProperty("text") val text: String,
    @param:JsonProperty("createdAt") val createdAt: OffsetDateTime,
    @param:JsonProperty("author") val reviewReplyAuthorPreview: ReviewReplyAuthorPreview,
)
