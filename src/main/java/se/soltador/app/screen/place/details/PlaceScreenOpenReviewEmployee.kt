/*
 * Opens employee details from a review. Like opening from the staff list, it stores place info in
 * the booking flow manager and computes bookability. Here, though, the employee id and name come
 * from the review's subject rather than from an employee record.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

internal class PlaceScreenOpenReviewEmployee(
    private val viewModel: PlaceViewModel,
) : (AuthoredReview) -> Unit {

    override fun invoke(review: AuthoredReview) {
        // Returns silently while place details are still null.
        val placeDetails = viewModel.placeDetails ?: return
        // This runs before the subject check, so place info is stored even when the review is not
        // about an employee.
        viewModel.bookingFlowManager.setPlaceInfo(
            BookingFlowPlaceInfo(
                placeDetails = placeDetails,
                isPlaceInSlotView = placeDetails.placeSettings.displayServicesAsCalendarList,
                startingPoint = viewModel.args.startingPoint,
                monetizeStartingPoint = viewModel.args.monetizeStartingPoint,
            )
        )
        // An employee id missing from the map defaults to not bookable.
        val employeesCanBeBooked = viewModel.mapEmployeeBookable(placeDetails)
        // Only EmployeeReviewSubject reviews navigate; any other subject leaves the UI state
        // unchanged.
        review.subject.let { subject ->
            if (subject is ReviewSubject.EmployeeReviewSubject)
                viewModel.uiState = viewModel.uiState.copy(
                    userDrivenNavigation = PlaceUserNavigation.GoToEmployeeDetails(
                        EmployeeDetailsModel(
                            employeeId = subject.employeePreview.employeeId,
                            placeId = placeDetails.id,
                            companyInfoAnalytics = placeDetails.fromPlaceDetails(),
                            profileImageURL = placeDetails.about.profileImageURL,
                            employeeName = subject.employeePreview.name,
                            isBookable = employeesCanBeBooked[subject.employeePreview.employeeId]
                                ?: false,
                            showDescriptionExpanded = false,
                            preferredStepForButton = null,
                        )
                    )
                )
        }
    }

}
