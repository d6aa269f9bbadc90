package se.soltador.app.screen.booking.common

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.common.adapter.EmployeeCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.ServiceCategoryCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable

/**
 * Closed set of row kinds a booking choose list can show: headers, a subtitle, an add-service row,
 * service, category and employee rows, and a loading placeholder. The sealed parent lets a when
 * over rows be checked for completeness.
 */
sealed class BookingChooseListable {

    data class SectionBookingChooseListable(
        val text: String
    ) : BookingChooseListable()

    /**
     * The objects hold no data, so each of them exists as a single instance.
     */
    object SmallSectionBookingChooseListable :
        BookingChooseListable()

    data class SectionSubtitleBookingChooseListable(
        val datesRangeText: String
    ) : BookingChooseListable()

    object AddServiceBookingChooseListable : BookingChooseListable()

    /**
     * This row implements SelectedServiceChooseCommonListable, which extends
     * ServiceCommonEmployeeServiceListable, so it can be handled as either a common service row or
     * a selected one.
     */
    data class SelectedServiceBookingChooseListable(
        override val serviceInfo: ServiceInfo,
        override val canBeRemoved: Boolean
    ) : BookingChooseListable(),
        SelectedServiceChooseCommonListable

    /**
     * isExpanded records whether this category is shown open, and categoryId identifies which
     * category it is.
     */
    data class ServiceCategoryBookingChooseListable(
        override val categoryId: Int,
        override val categoryName: String,
        override val isExpanded: Boolean
    ) : BookingChooseListable(), ServiceCategoryCommonEmployeeServiceListable

    data class ServiceBookingChooseListable(
        override val serviceInfo: ServiceInfo
    ) : BookingChooseListable(), ServiceCommonEmployeeServiceListable

    /**
     * canBeChanged is the selected-row flag, while plain employee rows carry isBookable instead.
     */
    data class SelectedEmployeeBookingChooseListable(
        override val employeeId: Int,
        override val aboutEmployee: AboutEmployee,
        override val ratingAverage: RatingAverage?,
        override val canBeChanged: Boolean
    ) : BookingChooseListable(),
        SelectedEmployeeChooseCommonListable

    object LoadingEmployeesBookingChooseListable :
        BookingChooseListable()

    /**
     * As data classes, two rows with equal fields compare equal, including a null ratingAverage.
     */
    data class EmployeeBookingChooseListable(
        override val employeeId: Int,
        override val aboutEmployee: AboutEmployee,
        override val ratingAverage: RatingAverage?,
        override val isBookable: Boolean
    ) : BookingChooseListable(),
        EmployeeCommonEmployeeServiceListable
}
