package se.soltador.app.common.model

/**
 * Fills in the reply author's profile image with [profileImageURL] when the reply has none yet.
 */
fun AuthoredReview.withReplyAuthorProfileImageURL(profileImageURL: String?): AuthoredReview {
    // A null argument or an existing reply image leaves the review unchanged.
    if (profileImageURL != null && reply?.reviewReplyAuthorPreview?.profileImageURL == null) {
        // With no reply this returns an equal copy whose reply stays null.
        return copy(
            reply = reply?.copy(
                reviewReplyAuthorPreview = reply.reviewReplyAuthorPreview.copy(profileImageURL = profileImageURL)
            )
        )
    }
    return this
}

/**
 * Null unless the subject is an employee subject.
 */
val AuthoredReview.subjectEmployeeId: Int?
    get() = (subject as? ReviewSubject.EmployeeReviewSubject)?.employeePreview?.employeeId
