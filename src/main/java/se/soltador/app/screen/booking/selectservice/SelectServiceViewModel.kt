package se.soltador.app.screen.booking.selectservice

import android.app.Application
import com.hadilq.liveevent.LiveEvent
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.common.BaseBookingChooseViewModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel

class SelectServiceViewModel(application: Application
) : BaseBookingChooseViewModel(application) {

    /**
     * The fragment consumes and clears this when its view is next created.
     */
    var pendingServiceCount: Int? = null
    var pendingEmployeeId: Int? = null
    /**
     * Starts at the current selected employee id, so the first view creation rebuilds the list
     * only if items is empty.
     */
    var lastSelectedEmployeeId: Int = bookingFlowManager.getSelectedEmployeeId()

    val confirmEvent by lazy { LiveEvent<ConfirmSelectedServicesModel>() }
    val changeEvent by lazy { LiveEvent<ChangeEmployeeModel>() }
    val navigationEvent by lazy { LiveEvent<ServiceDescriptionModel>() }

    val analytics = SelectServiceAnalytics(analyticsManager, object : SelectServiceAnalyticsDataSource {
        override val bookingFlowManager: BookingFlowManager
            get() = this@SelectServiceViewModel.bookingFlowManager
        override val startingPoint: BookingFlowStartingPoint?
            get() = this@SelectServiceViewModel.bookingFlowManager.getStartingPoint()
    })

    /**
     * Records the selected employee id and employee at confirmation time. On return, the list is
     * kept and that employee can be reapplied.
     */
    fun requestConfirmation() {
        lastSelectedEmployeeId = bookingFlowManager.getSelectedEmployeeId()
        pendingEmployeeId = bookingFlowManager.getSelectedEmployee()?.id
        confirmEvent.setValue(ConfirmSelectedServicesModel(
            skipScreenWhenComingBack = false
        ))
    }
}
