/*
 * Runs one navigation or list-editing step chosen by an integer code, casting the target and
 * argument to the types that code needs. Codes 0 to 3 open the add-service, employee-details,
 * service-description and pick-time screens through the fragment's parent fragment manager. Code 4
 * hands a confirmed service's info to a callback. Any other code removes a service from the view
 * model and refreshes the screen state.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.addservcice.AddServiceScreenStarter
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.booking.timepicker.PickTimeScreenStarter
import se.soltador.app.screen.place.description.service.ServiceDescriptionScreenStarter
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel

class ScreenNavigationAction(
    private val type: Int,
    private val target: Any,
    private val argument: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                val fragment = target as ConfirmSelectedServicesFragment
                val model = argument as AddServiceModel
                // Starting on the parent fragment manager places the new screen in the same
                // manager that holds this fragment.
                AddServiceScreenStarter.start(fragmentManager = fragment.parentFragmentManager, addServiceModel = model)
            }
            1 -> {
                val fragment = target as ConfirmSelectedServicesFragment
                val model = argument as EmployeeDetailsModel
                EmployeeDetailsScreenStarter.start(fragmentManager = fragment.parentFragmentManager, model = model)
            }
            2 -> {
                val fragment = target as ConfirmSelectedServicesFragment
                val data = argument as ServiceDescriptionModel.DefaultServiceDetailsData
                // The description screen is shown rather than started and also receives the
                // fragment's mainViewModel.
                ServiceDescriptionScreenStarter.show(
                    supportFragmentManager = fragment.parentFragmentManager,
                    model = data,
                    mainViewModel = fragment.mainViewModel,
                )
            }
            3 -> {
                val fragment = target as ConfirmSelectedServicesFragment
                val model = argument as PickTimeModel
                PickTimeScreenStarter.start(fm = fragment.parentFragmentManager, pickTimeModel = model)
            }
            4 -> {
                // Here the target is a function rather than a fragment, and only the serviceInfo
                // inside the ConfirmSelectedService is passed on.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (ServiceInfo) -> Unit
                val confirmSelectedService = argument as ConfirmSelectedService
                callback(confirmSelectedService.serviceInfo)
            }
            else -> {
                val viewModel = target as ConfirmSelectedServicesViewModel
                val serviceInfo = argument as ServiceInfo
                viewModel.removeService(serviceInfo)
                // Removal comes first. Then copy resets only the dialog field to null and keeps
                // the rest of the state, and loadData runs last so the reload follows the removal.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    showRemoveServiceAndAddonDialog = null,
                )
                viewModel.loadData()
            }
        }
    }
}
