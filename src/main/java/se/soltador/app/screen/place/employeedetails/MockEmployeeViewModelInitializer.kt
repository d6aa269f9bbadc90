/*
 * Builds an EmployeeViewModel from fixed sample data, a stub employee service and stub booking and
 * analytics managers, and ignores the creation extras it is given. Because it implements the
 * function type that view-model initializers take, it can be passed wherever a
 * CreationExtras-based factory is expected. No real repository or backend is reached.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.mock.MockData
import se.soltador.app.common.model.fromPlacePreview
import se.soltador.app.manager.analytics.StubAnalyticsManager
import se.soltador.app.manager.booking.StubBookingFlowManager
import se.soltador.app.repository.employee.EmployeeRepository
import se.soltador.app.retrofit.api.employee.StubEmployeeService

class MockEmployeeViewModelInitializer : (CreationExtras) -> EmployeeViewModel {
    override fun invoke(
        initializer: CreationExtras
    ): EmployeeViewModel {
        // Unlike the fragment, the repository here is given a StubEmployeeService explicitly.
        return EmployeeViewModel(
            EmployeeDetailsModel(
                employeeId = 111,
                placeId = 111,
                companyInfoAnalytics = MockData.Place.placePreview.fromPlacePreview(),
                profileImageURL = null,
                employeeName = "Test",
                isBookable = false,
                showDescriptionExpanded = false,
                preferredStepForButton = null
            ),
            EmployeeRepository(StubEmployeeService()),
            StubBookingFlowManager(),
            StubAnalyticsManager()
        )
    }
}
