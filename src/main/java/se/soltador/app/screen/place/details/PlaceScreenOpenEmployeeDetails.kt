/*
 * Opens the details screen for an employee listed on the place. It stores the place context in the
 * booking flow manager, looks up whether the employee can be booked, and sets a
 * GoToEmployeeDetails navigation carrying the employee model in the UI state.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

internal class PlaceScreenOpenEmployeeDetails(
    private val viewModel: PlaceViewModel,
) : (EmployeeDetails) -> Unit {

    override fun invoke(employeeDetails: EmployeeDetails) {
        // Nothing happens until place details have loaded.
        val placeDetails = viewModel.placeDetails ?: return
        // Place info is stored before the navigation is emitted, so it is already set when the
        // details screen opens.
        viewModel.bookingFlowManager.setPlaceInfo(
            BookingFlowPlaceInfo(
                placeDetails = placeDetails,
                isPlaceInSlotView = placeDetails.placeSettings.displayServicesAsCalendarList,
                startingPoint = viewModel.args.startingPoint,
                monetizeStartingPoint = viewModel.args.monetizeStartingPoint,
            )
        )
        // An employee id with no entry in this map is treated as not bookable.
        val employeesCanBeBooked = viewModel.mapEmployeeBookable(placeDetails)
        viewModel.uiState = viewModel.uiState.copy(
            userDrivenNavigation = PlaceUserNavigation.GoToEmployeeDetails(
                EmployeeDetailsModel(
                    employeeId = employeeDetails.id,
                    placeId = placeDetails.id,
                    companyInfoAnalytics = placeDetails.fromPlaceDetails(),
                    profileImageURL = placeDetails.about.profileImageURL,
                    employeeName = employeeDetails.aboutEmployee.name,
                    isBookable = employeesCanBeBooked[employeeDetails.id] ?: false,
                    showDescriptionExpanded = false,
                    preferredStepForButton = null,
                )
            )
        )
    }

}
