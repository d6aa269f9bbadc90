/*
 * Handles a request to book a specific employee. With no logged-in session, it opens a login
 * dialog that remembers the employee id. Otherwise it resolves a navigation with no preselected
 * services and stores it in the UI state, or shows a generic error when nothing resolves.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

internal class PlaceScreenBookEmployee(
    private val viewModel: PlaceViewModel,
) : (EmployeeDetailsModel) -> Unit {

    override fun invoke(employee: EmployeeDetailsModel) {
        val employeeId = employee.employeeId
        if (!viewModel.userSessionRepository.isLoggedIn()) {
            // Not logged in: ask the user to log in first
            viewModel.uiState = viewModel.uiState.copy(
                dialogToShow = PlaceModalDestinations.AskToLoginDialog(
                    PlaceLoginInitiator.BookEmployee(employeeId)
                )
            )
        } else {
            val navigation = viewModel.resolveNavigation(
                employeeId = employeeId,
                serviceIds = emptyList()
            )
            if (navigation != null) {
                // bookingStarted is set only when a navigation exists, so a failed resolve leaves
                // the flag as it was.
                viewModel.bookingStarted = true
            }
            viewModel.uiState = if (navigation != null) {
                viewModel.uiState.copy(userDrivenNavigation = navigation)
            } else {
                viewModel.withGenericError(viewModel.uiState)
            }
        }
    }

}
