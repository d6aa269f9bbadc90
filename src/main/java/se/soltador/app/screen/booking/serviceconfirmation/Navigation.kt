/*
 * Lists the navigation events the service confirmation screen can emit. Each variant carries the
 * model its destination screen needs, along with a callback to acknowledge the event.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

sealed interface Navigation {
    /**
     * Each variant takes this as a constructor argument, so a consumer can acknowledge any event
     * without first checking which variant it holds.
     */
    val markAsHandled: () -> Unit

    /**
     * Navigate to read more service description.
     */
    data class ReadMore(
        val model: ServiceDescriptionModel.DefaultServiceDetailsData,
        override val markAsHandled: () -> Unit
    ) : Navigation

    /**
     * Navigate to employee details.
     */
    data class EmployeeDetails(
        val model: EmployeeDetailsModel,
        override val markAsHandled: () -> Unit
    ) : Navigation

    /**
     * Navigate to add another service.
     */
    data class AddService(
        val model: AddServiceModel,
        override val markAsHandled: () -> Unit
    ) : Navigation

    /**
     * Navigate to pick a time.
     */
    data class PickTime(
        val model: PickTimeModel,
        override val markAsHandled: () -> Unit
    ) : Navigation
}
