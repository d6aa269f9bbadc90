package se.soltador.app.screen.booking.common

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.ServiceInfo
import se.soltador.app.screen.common.adapter.EmployeeCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.ServiceCategoryCommonEmployeeServiceListable
import se.soltador.app.screen.common.adapter.ServiceCommonEmployeeServiceListable

/**
 * Rows of the booking choose list. Data classes are equal when their fields match, and each object
 * is one shared instance.
 */
sealed class BookingChooseListable {

    data class SectionBookingChooseListable(
        val text: String
    ) : BookingChooseListable()

    object SmallSectionBookingChooseListable :
        BookingChooseListable()

    data class SectionSubtitleBookingChooseListable(
        val datesRangeText: String
    ) : BookingChooseListable()

    /**
     * Carries no data, so one instance stands for every such row.
     */
    object AddServiceBookingChooseListable : BookingChooseListable()

    data class SelectedServiceBookingChooseListable(
        private val serviceInfo: ServiceInfo,
        val canBeRemoved: Boolean
    ) : BookingChooseListable(),
        SelectedServiceChooseCommonListable {

        override fun getServiceInfo() = serviceInfo
    }

    data class ServiceCategoryBookingChooseListable(
        val categoryId: Int,
        private val categoryName: String,
        private val isExpanded: Boolean
    ) : BookingChooseListable(), ServiceCategoryCommonEmployeeServiceListable {

        /**
         * The category id doubles as sort order, so categories order by id.
         */
        override fun getSortOrder() = categoryId

        override fun getName() = categoryName

        /**
         * Expanded state is reported as active to the shared interface.
         */
        override fun isActive() = isExpanded
    }

    data class ServiceBookingChooseListable(
        private val serviceInfo: ServiceInfo
    ) : BookingChooseListable(), ServiceCommonEmployeeServiceListable {

        override fun getServiceInfo() = serviceInfo
    }

    data class SelectedEmployeeBookingChooseListable(
        private val employeeId: Int,
        private val aboutEmployee: AboutEmployee,
        private val ratingAverage: RatingAverage?,
        val canBeChanged: Boolean
    ) : BookingChooseListable(),
        SelectedEmployeeChooseCommonListable {

        override fun getEmployeeId() = employeeId

        override fun getAboutEmployee() = aboutEmployee

        override fun getRatingAverage() = ratingAverage

        override fun isChangeable() = canBeChanged
    }

    object LoadingEmployeesBookingChooseListable :
        BookingChooseListable()

    data class EmployeeBookingChooseListable(
        private val employeeId: Int,
        private val aboutEmployee: AboutEmployee,
        override val ratingAverage: RatingAverage?,
        val isBookable: Boolean
    ) : BookingChooseListable(),
        EmployeeCommonEmployeeServiceListable {

        override fun getEmployeeId() = employeeId

        override fun getAboutEmployee() = aboutEmployee

        /**
         * Bookable is reported as availability to the shared interface.
         */
        override fun isAvailable() = isBookable
    }
}
