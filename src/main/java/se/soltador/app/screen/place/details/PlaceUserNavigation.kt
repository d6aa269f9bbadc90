/*
 * Lists every navigation request a consumer can receive. Plain objects name a destination, and
 * data classes also carry the value that the destination needs. Because the interface is sealed, a
 * `when` over it with no else branch must handle all eleven cases.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

sealed interface PlaceUserNavigation {

    /**
     * The index is not checked here, so whoever handles this must make sure it is within the
     * list's range.
     */
    data class ScrollToItem(val index: Int) : PlaceUserNavigation

    data object GoToSelectService : PlaceUserNavigation

    data object GoToSelectEmployee : PlaceUserNavigation

    data object GoToCheckout : PlaceUserNavigation

    data object GoToLogin : PlaceUserNavigation

    data class GoToEmployeeDetails(val model: EmployeeDetailsModel) : PlaceUserNavigation

    data class GoToBundleDetails(val model: PlaceBundleDetailsModel) : PlaceUserNavigation

    data class GoToServiceDetails(val model: ServiceDescriptionModel) : PlaceUserNavigation

    /**
     * The URL is a plain String with no format check.
     */
    data class OpenUrlInCustomTab(val url: String) : PlaceUserNavigation

    data object GoToPermissions : PlaceUserNavigation

    data class GoToConfirmSelectedServices(val model: ConfirmSelectedServicesModel) : PlaceUserNavigation
}
