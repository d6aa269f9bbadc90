package app.dispatch

import androidx.fragment.app.Fragment
import se.soltador.app.screen.booking.selectemployee.SelectEmployeeScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter

/**
 * The next booking step started from a fragment (the my-bookings kind of DeferredActionCallback):
 * the employee choice, or else the confirm screen, which is shown again when coming back.
 */
fun startBookingFlowStep(fragment: Fragment, selectEmployee: Boolean) {
    if (selectEmployee) {
        SelectEmployeeScreenStarter.showSelectEmployee(fragment.parentFragmentManager)
    } else {
        ConfirmSelectedServicesScreenStarter.show(fragment.parentFragmentManager, ConfirmSelectedServicesModel(false))
    }
}
