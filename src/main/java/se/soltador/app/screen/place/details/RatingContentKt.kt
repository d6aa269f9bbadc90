package se.soltador.app.screen.place.details

import android.content.res.Resources
import java.time.LocalDateTime
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.card.AuthoredReviewPresentable
import se.soltador.design.mp.components.card.AuthoredReviewReply
import se.soltador.design.mp.components.card.AuthoredReviewTarget

/**
 * LocalDateTime.now() is read separately for the review and for its reply, so the relative times
 * reflect the moment this mapping runs.
 */
fun AuthoredReview.toAuthoredReviewPresentable(resources: Resources): AuthoredReviewPresentable {
    // Initials: "Ada Lind" gives "AL", "Ada Maria Lind" gives "A", "Ada  Lind" with two spaces
    // gives "A", a blank name gives "", and a null name gives null. Only employee subjects produce
    // a target; every other subject maps to null.
    return AuthoredReviewPresentable(
        id = id,
        createdAt = FormatUtils.formatRelativeTime(
            eventTime = createdAt.toLocalDateTime(),
            currentTime = LocalDateTime.now(),
            resources = resources
        ),
        score = review.score.value.toFloat(),
        authorName = author.name,
        // Initials: first letter of the first word, plus first letter of the last word when there are exactly two
        authorInitials = author.name?.trim()?.split(" ")?.let {
            (it.firstOrNull()?.take(1) ?: "") + (if (it.size == 2) (it.lastOrNull()?.take(1) ?: "") else "")
        },
        text = review.text,
        authorProfileImage = author.profileImageURL,
        reply = reply?.let { reply ->
            AuthoredReviewReply(
                text = reply.text,
                createdAt = FormatUtils.formatRelativeTime(
                    eventTime = reply.createdAt.toLocalDateTime(),
                    currentTime = LocalDateTime.now(),
                    resources = resources
                ),
                authorImage = reply.reviewReplyAuthorPreview.profileImageURL,
                authorName = reply.reviewReplyAuthorPreview.name
            )
        },
        target = if (subject is ReviewSubject.EmployeeReviewSubject)
            AuthoredReviewTarget(employeeId = subject.employeePreview.employeeId, employeeName = subject.employeePreview.name) else null
    )
}
