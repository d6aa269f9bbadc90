/*
 * Holds the employee step's state: the list rows built from the booking flow, two events the
 * fragment observes for navigation, and service ids saved for replay. buildItems rebuilds the
 * whole list from the flow each time and publishes it, so callers change the flow first and then
 * call it.
 */
package se.soltador.app.screen.booking.selectemployee

import android.app.Application
import com.hadilq.liveevent.LiveEvent
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.toServiceInfo
import se.soltador.app.screen.booking.common.BaseBookingChooseViewModel
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.AddServiceBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.EmployeeBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.SectionBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.SelectedServiceBookingChooseListable
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel

class SelectEmployeeViewModel(application: Application) :
    BaseBookingChooseViewModel(application) {

    /**
     * Each event is created lazily on first .value access; the fragment sets values on it to
     * request the confirm or add-service screen.
     */
    val confirmServicesEvent =
        lazy { LiveEvent<ConfirmSelectedServicesModel>() }
    val addServiceEvent =
        lazy { LiveEvent<AddServiceModel>() }
    /**
     * Filled with the flow's selected service ids when an employee is chosen; onCreateView adds
     * them back to the flow and clears the list.
     */
    val selectedEmployeeIds = mutableListOf<Number>()

    /**
     * The data source reads the starting point from bookingFlowManager on every access, so logged
     * events use its current value.
     */
    val analytics = SelectEmployeeAnalytics(
        analyticsManager, object : SelectEmployeeAnalyticsDataSource {
            override val startingPoint: BookingFlowStartingPoint?
                get() = bookingFlowManager.getStartingPoint()
        })

    /**
     * Rows come in a fixed order: a small section, one row per service, an add-service row only
     * when getChooseListables is not empty, the employee section title, a row with id -1 built
     * from getAboutEmployee, then one row per employee. Two services, a non-empty choose list and
     * three employees give 1 + 2 + 1 + 1 + 1 + 3 = 9 rows.
     */
    fun buildItems() {
        items.clear()
        items.add(BookingChooseListable.SmallSectionBookingChooseListable)

        val services = bookingFlowManager.getServices()
        val serviceItems = services.map {
            // Each service row takes its info from the time zone, the selected employee id and the
            // bundle's service id, which is null when no bundle applies. It also records whether
            // the service can be selected.
            SelectedServiceBookingChooseListable(
                it.toServiceInfo(
                    resources,
                    bookingFlowManager.getTimeZone(),
                    bookingFlowManager.getSelectedEmployeeId(),
                    bookingFlowManager.getBundleToApply()?.serviceId
                ),
                bookingFlowManager.isServiceSelectable(it.id)
            )
        }

        items.addAll(serviceItems)
        if (
            bookingFlowManager.getChooseListables(resources)
                .isNotEmpty()
        ) {
            items.add(AddServiceBookingChooseListable)
        }
        items.add(
            SectionBookingChooseListable(
                bookingFlowManager.getEmployeeSectionTitle(resources)
            )
        )
        items.add(
            EmployeeBookingChooseListable(
                -1,
                bookingFlowManager.getAboutEmployee(resources), null, true
            )
        )

        val employees = bookingFlowManager.getEmployees()
        val employeeItems = employees.map {
            EmployeeBookingChooseListable(
                it.id,
                it.aboutEmployee,
                it.ratingSummary,
                it.isBookable
            )
        }
        items.addAll(employeeItems)

        publishItems()
    }
}
