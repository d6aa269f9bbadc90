/*
 * Routes one value from the fragment's observers or list clicks to the matching reaction on
 * ChangeEmployeeFragment, with callbackIndex, fixed at construction, choosing the branch. Each
 * instance is an (Any?) -> Unit, so it can be passed wherever a plain one-argument callback is
 * expected.
 */
package se.soltador.app.screen.booking.changeemployee

import se.soltador.app.component.dialog.CustomDialog
import se.soltador.app.component.dialog.LoadingDialog
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.booking.timepicker.PickTimeScreenStarter
import timber.log.Timber

/**
 * Observer and click callbacks of [ChangeEmployeeFragment], selected by [callbackIndex].
 */
class ChangeEmployeeCallback(
    private val fragment: ChangeEmployeeFragment,
    private val callbackIndex: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts data to the type it expects, so passing the wrong kind of value for an
     * index throws ClassCastException.
     */
    override fun invoke(data: Any?) {
        when (callbackIndex) {
            0 -> {
                val pickTimeModel = data as PickTimeModel
                val fm = fragment.screenDestinations.fragmentManager
                // Flag 0 pops every entry above the named one but keeps that entry, so the time
                // picker started next sits directly on top of it.
                fm.popBackStack("ConfirmSelectedServicesFragment", 0)
                PickTimeScreenStarter.start(fm, pickTimeModel)
            }
            1 -> {
                val hasError = data as Boolean
                fragment.showBannerError(hasError)
            }
            2 -> {
                val showLoading = data as Boolean
                if (showLoading) {
                    // Cancelling any existing dialog first means repeated true values replace the
                    // spinner rather than stacking several.
                    fragment.dialog?.cancel()
                    fragment.dialog = CustomDialog.createLoadingDialog(
                        fragment.requireContext(),
                        LoadingDialog()
                    )
                    fragment.dialog?.show()
                } else {
                    // Clearing the field after cancel lets the next true value start from a null
                    // dialog.
                    fragment.dialog?.cancel()
                    fragment.dialog = null
                }
            }
            3 -> {
                val isError = data as Boolean
                fragment.showErrorLayout(isError)
            }
            else -> {
                // Any index other than 0 to 3 lands here, for example 4 or -1, and is treated as
                // an employee row click.
                val listable = data as BookingChooseListable.EmployeeBookingChooseListable
                val vm = fragment.viewModel
                val newEmployeeId = listable.employeeId
                Timber.d(listable.toString())
                // LOCAL stores the choice in the booking flow and emits a state event; REMOTE
                // keeps the id on the view model and fetches a new booking summary.
                when (vm.model.employeesSource) {
                    ChangeEmployeesSource.LOCAL -> {
                        vm.bookingFlowManager.setSelectedEmployeeId(newEmployeeId)
                        vm.stateEvent.setValue(Unit)
                    }
                    ChangeEmployeesSource.REMOTE -> {
                        vm.selectedEmployeeId = newEmployeeId
                        vm.requestBookingSummary()
                    }
                }
            }
        }
    }
}
