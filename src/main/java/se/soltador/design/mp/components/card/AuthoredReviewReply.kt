/*
 * Holds a reply to a review, where only the author image may be null.
 */
package se.soltador.design.mp.components.card

data class AuthoredReviewReply(
    val text: String,
    val createdAt: String,
    val authorImage: String?,
    val authorName: String
)
