/*
 * Turns a tapped review into a navigation request. For an employee review it stores an
 * EmployeeDetails interaction on the view model's uiState, which the screen then consumes to
 * navigate. The EmployeeDetailsModel joins the review's employee preview with
 * model.model.placeInfo, which supplies the analytics fields and the place image.
 */
package se.soltador.app.screen.place.allreviews.v2

import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

class AuthoredReviewClickHandler(
    private val model: AllReviewsViewModel
) : (AuthoredReview) -> Unit {
    override fun invoke(review: AuthoredReview) {
        val reviewSubject = review.subject
        // Reviews whose subject is not an employee leave the state untouched.
        if (reviewSubject is ReviewSubject.EmployeeReviewSubject) {
            model.uiState = model.uiState.copy(interaction = AllReviewsInteraction.EmployeeDetails(
                EmployeeDetailsModel(
                    employeeId = reviewSubject.employeePreview.employeeId,
                    analytics = CompanyInfoAnalytics(
                        placeId = model.model.placeInfo.placeId,
                        placeName = model.model.placeInfo.placeName,
                        placeSource = model.model.placeInfo.placeSource,
                    ),
                    placeImageUrl = model.model.placeInfo.profileImageUrl,
                    employeeName = reviewSubject.employeePreview.name,
                    isEmployeeClickable = model.uiState.employeeClickableMap[reviewSubject.employeePreview.employeeId] ?: false,
                    false,
                    ))
                )
        }
    }
}
