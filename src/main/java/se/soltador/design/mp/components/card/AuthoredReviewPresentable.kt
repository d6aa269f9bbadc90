/*
 * Holds one review's display data: required id, timestamp and score, plus optional author details,
 * text, reply and target.
 */
package se.soltador.design.mp.components.card

data class AuthoredReviewPresentable(
    val id: String,
    val createdAt: String,
    val score: Float,
    val authorName: String?,
    val authorInitials: String?,
    val text: String?,
    val authorProfileImage: String?,
    val reply: AuthoredReviewReply?,
    val target: AuthoredReviewTarget?,
)
