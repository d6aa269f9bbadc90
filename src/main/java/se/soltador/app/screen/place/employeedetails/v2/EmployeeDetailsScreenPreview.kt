/*
 * Builds a preview of the employee details screen from a fixed company and initial model. It wires
 * a view model to a repository over a stub employee service, a stub booking flow manager and a
 * stub analytics manager, then renders the screen with no-op callbacks.
 */
package se.soltador.app.screen.place.employeedetails.v2

import androidx.compose.runtime.Composable
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.PlaceSource
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.booking.StubBookingFlowManager
import se.soltador.app.repository.employee.EmployeeRepository
import se.soltador.app.retrofit.api.employee.StubEmployeeService
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

private val EmployeeDetailsScreenPreview
    @Composable
    get() = run {
        val placeInfo =
            CompanyInfoAnalytics(companyId = 111, name = "Demosalongen", source = PlaceSource.ITS_PERFECT)
        val initialModel =
            EmployeeDetailsModel(111, placeInfo, null, "Test", false, false)
        val service = StubEmployeeService()
        val employeeRepository = EmployeeRepository(service)
        val vm = EmployeeViewModel(initialModel, employeeRepository, StubBookingFlowManager(0), StubAnalyticsManager())
        // All four callbacks are empty lambdas, so interactions in the preview do nothing.
        employeeDetailsScreen(vm, {}, {}, {}, {})
    }
