/*
 * Handles a tap on the bottom book button. It logs a click event, stores a booking selection
 * shaped for the step the flow will open on, and then raises a flag that the screen turns into
 * navigation. The selection is stored before the flag is set, so the booking flow manager already
 * holds it when routing happens.
 */
package se.soltador.app.screen.place.employeedetails

import se.soltador.app.common.model.BookingFlowSelection
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.utils.AnalyticsUtils

internal class BookClickedAction(
    private val viewModel: EmployeeViewModel,
) : () -> Unit {
    override fun invoke() {
        val employeeDetails = viewModel.model
        val bookingFlowManager = viewModel.bookingFlowManager
        val analytics = viewModel.analytics

        val companyInfo = analytics.dataSource.getCompanyInfo()
        // Without company info the event is still logged, only with no entities attached.
        val entities = if (companyInfo != null) {
            with(AnalyticsUtils) { companyInfo.companyEntities() }
        } else {
            emptyArray<AnalyticEntity>()
        }
        analytics.analyticsManager.logScreenEvent(
            Analytic.Event.CHOOSE_PERSON_CLICKED,
            Analytic.Screen.PERSON_DETAILS,
            *entities
        )

        // Store the selection that matches the step the booking flow will open on
        when (val target = viewModel.uiState.bookingFlowTarget) {
            is BookingFlowRoute.PickTime -> bookingFlowManager.setSelection(
                BookingFlowSelection(employeeDetails.employeeId, target.selectedServices)
            )
            BookingFlowRoute.SelectServices -> bookingFlowManager.setSelection(
                BookingFlowSelection(employeeDetails.employeeId)
            )
            // Unlike PickTime, which carries its own services, this case takes the service ids
            // from the current UI state.
            BookingFlowRoute.ConfirmSelectedServices -> bookingFlowManager.setSelection(
                BookingFlowSelection(employeeDetails.employeeId, viewModel.uiState.serviceIds)
            )
            else -> Unit
        }

        // EmployeeDetailsScreen sees this flag, routes to the target, and then resets the flag to
        // false.
        viewModel.setState { copy(navigateToBookingFlow = true) }
    }
}
