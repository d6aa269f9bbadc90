/*
 * Describes navigation targets as data classes, each carrying the model its destination needs and
 * a markAsHandled callback supplied through the shared interface property.
 */
package se.soltador.app.screen.booking.serviceconfirmation.v2

import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

interface Navigation{
    /**
     * Because this is a function, data class equality compares lambda references, so two events
     * with equal models but different callbacks are unequal.
     */
    val markAsHandled:()->Unit
    data class PickTime(val model: PickTimeModel, override val markAsHandled: () -> Unit):Navigation
    data class AddService(val model:AddServiceModel,override val markAsHandled: () -> Unit):Navigation
    data class EmployeeDetails(val model:EmployeeDetailsModel,override val markAsHandled: () -> Unit):Navigation
    data class ReadMore(val model:ServiceDescriptionModel.DefaultServiceDetailsData,override val markAsHandled: () -> Unit):Navigation
}
