/*
 * Models each row of a service-confirmation checkout list as one case of a closed set, so a `when`
 * over a row can cover every case. The service and employee rows also implement shared booking
 * interfaces, so code written against those interfaces can handle them together with rows from
 * other booking screens.
 */
package se.soltador.app.screen.booking.serviceconfirmation.adapter

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.booking.common.SelectedEmployeeChooseCommonListable
import se.soltador.app.screen.booking.common.SelectedServiceChooseCommonListable

sealed class SelectionCheckoutListable {

    data class InfoSelectionCheckoutListable(
        val textContent: String
    ) : SelectionCheckoutListable()


    /**
     * The serviceInfo and canBeRemoved values override members of
     * SelectedServiceChooseCommonListable.
     */
    data class SelectedServiceSelectionCheckoutListable(
        override val serviceInfo: ServiceInfo,
        override val canBeRemoved: Boolean
    ) : SelectionCheckoutListable(),
        SelectedServiceChooseCommonListable

    /**
     * The rating may be null, while the employee id and details are required.
     */
    data class SelectedEmployeeSelectionCheckoutListable(
        override val employeeId: Int,
        override val aboutEmployee: AboutEmployee,
        override val ratingAverage: RatingAverage?,
        override val canBeChanged: Boolean
    ) : SelectionCheckoutListable(),
        SelectedEmployeeChooseCommonListable

    /**
     * These two rows carry no data, so each is a singleton object.
     */
    object AddServiceSelectionCheckoutListable : SelectionCheckoutListable()

    object SmallSectionSelectionCheckoutListable : SelectionCheckoutListable()
}
