/*
 * Maps a fetched review into the card model the design system's review card draws. Reply and
 * subject are converted only when present, and both timestamps are formatted relative to the
 * moment of conversion.
 */
package se.soltador.app.screen.place.v2

import android.content.res.Resources
import java.time.LocalDateTime
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.card.AuthoredReviewPresentable
import se.soltador.design.mp.components.card.AuthoredReviewReply
import se.soltador.design.mp.components.card.AuthoredReviewTarget

fun AuthoredReview.toPresentable(resources: Resources): AuthoredReviewPresentable {
    // Initials come from splitting the trimmed name on single spaces. "Anna Berg" gives two parts
    // and "AB". "Anna Maria Berg" has three parts, so the last part is dropped and the result is
    // "A", and "Anna" alone also gives "A". A double space makes an empty middle part, so "Anna
    // Berg" also yields just "A". A null name gives null initials. Only an employee subject
    // produces a target; every other subject leaves it null.
    return AuthoredReviewPresentable(
        id = id,
        time = FormatUtils.relativeTime(createdAt.toLocalDateTime(), LocalDateTime.now(), resources),
        score = review.score.value,
        userName = author.name,
        userInitials = author.name
            ?.trim()
            ?.split(" ")
            ?.let { parts -> parts.firstOrNull()?.take(1).orEmpty() + parts.lastOrNull()?.takeIf { parts.size == 2 }?.take(1).orEmpty() },
        text = review.text,
        imageUrl = author.profileImageURL,
        reply = reply?.let { reply ->
            AuthoredReviewReply(
                text = reply.text,
                time = FormatUtils.relativeTime(reply.createdAt.toLocalDateTime(), LocalDateTime.now(), resources),
                imageUrl = reply.reviewReplyAuthorPreview.profileImageURL,
                userName = reply.reviewReplyAuthorPreview.name,
            )
        },
        target = subject.let { subject ->
            when (subject) {
                is ReviewSubject.EmployeeReviewSubject -> AuthoredReviewTarget(
                    id = subject.employeePreview.employeeId,
                    name = subject.employeePreview.name
                )
                else -> null
            }
        }
    )
}
