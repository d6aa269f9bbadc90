/*
 * Lists the one-off navigation requests the bundle details UI state can carry: employee details
 * with its model, or checkout.
 */
package se.soltador.app.screen.placebundles

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

sealed interface PlaceBundleDetailsActions {

    data class NavigateToEmployeeDetails(
        val model: EmployeeDetailsModel
    ) : PlaceBundleDetailsActions

    data object NavigateToCheckout : PlaceBundleDetailsActions
}
