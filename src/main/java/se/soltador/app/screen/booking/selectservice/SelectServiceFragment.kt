/*
 * Shows the service-choice step of the booking flow as a list backed by SelectServiceViewModel.
 * onAttach sets the lateinit view model and destinations, onCreate subscribes to the view model's
 * events, and onCreateView reconciles pending state, rebuilds the list when needed and inflates
 * the layout. The pending employee id, pending service count, last selected employee id and items
 * live in the view model, so they outlive each view and are found again when the user returns.
 */
package se.soltador.app.screen.booking.selectservice

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.component.CustomFragmentParentLayout
import se.soltador.app.component.CustomToolbar
import se.soltador.app.databinding.FragmentSelectServiceBinding
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.common.BaseBookingChooseFragment
import se.soltador.app.screen.booking.common.BookingChooseAdapter
import se.soltador.app.screen.booking.common.BookingChooseListable

class SelectServiceFragment : BaseBookingChooseFragment<FragmentSelectServiceBinding>() {

    override lateinit var viewModel: SelectServiceViewModel
    override lateinit var screenDestinations: SelectServiceScreenDestinations

    /**
     * A new adapter is built on each read. The employee-change handler stores the current employee
     * id as pending before emitting the change event, so the next onCreateView reapplies that
     * employee if the selection differs on return.
     */
    override val chooseAdapter: BookingChooseAdapter
        get() =
            BookingChooseAdapter(confirmHandler = { viewModel.requestConfirmation() },
                serviceCallback = SelectServiceClickHandler(this, 3),
                serviceInfoCallback = SelectServiceClickHandler(this, 4),
                categoryCallback = SelectServiceClickHandler(this, 5),
                changeSelectedEmployeeHandler = {
                    viewModel.pendingEmployeeId = viewModel.bookingFlowManager.getSelectedEmployee()?.id
                    viewModel.changeEvent.setValue(ChangeEmployeeModel())
                })

    override val toolbar: CustomToolbar
        get() = binding.toolbar

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Set here because onCreate and onCreateView, which run later, read both lateinit fields.
        viewModel = obtainViewModel(SelectServiceViewModel::class.java)
        screenDestinations = SelectServiceScreenDestinations(
            parentFragmentManager, mainViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing in onCreate with the fragment as owner registers each observer once per
        // fragment, so rebuilt views add no duplicate observers.
        viewModel.run {
            confirmEvent.observe(this@SelectServiceFragment, SelectServiceClickHandler(this@SelectServiceFragment, 0))
            changeEvent.observe(this@SelectServiceFragment, SelectServiceClickHandler(this@SelectServiceFragment, 1))
            navigationEvent.observe(this@SelectServiceFragment, SelectServiceClickHandler(this@SelectServiceFragment, 2))
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewModel.run {
            analytics.apply {
                val resources = resources
                val bookingFlowManager = bookingFlowManager

                // Reapplies the recorded employee, then clears it so it applies once. Example:
                // pending 7 with 3 or none selected sets 7; pending 7 with 7 selected changes
                // nothing.
                pendingEmployeeId?.let { employeeId ->
                    val selectedEmployee = bookingFlowManager.getSelectedEmployee()
                    if (selectedEmployee == null || selectedEmployee.id != employeeId) {
                        bookingFlowManager.setSelectedEmployeeId(employeeId)
                    }

                    pendingEmployeeId = null
                }

                // A pending count below the selected service count asks for confirmation again after the
                // animation. Otherwise the screen counts as shown. The count is cleared after one use.
                pendingServiceCount?.let { serviceCount ->
                    if (serviceCount < bookingFlowManager.getSelectedServiceCount()) {
                        // Wait for the screen animation before asking for confirmation
                        viewModelScope.launch(Dispatchers.Main) {
                            // Waits the default fragment animation duration. The Main dispatcher
                            // keeps requestConfirmation on the main thread, and viewModelScope
                            // ties the job to the view model rather than the view. Example:
                            // pending 2 with 3 selected asks again; pending 3 with 3 selected only
                            // tracks the screen.
                            delay(resources.getInteger(
                                R.integer.fragment_animation_default_duration).toLong())
                            requestConfirmation()
                        }
                    } else {
                        trackScreenShown()
                    }

                    pendingServiceCount = null
                } ?: run {
                    // Reached only when no service count is pending; the screen is tracked whether
                    // or not the list is rebuilt.
                    trackScreenShown()

                    // Rebuild the list only if nothing is shown yet or the selected employee changed
                    if (items.isEmpty() || lastSelectedEmployeeId != bookingFlowManager.getSelectedEmployeeId()) {
                        // Recorded first so a later view creation with the same employee keeps
                        // this list.
                        lastSelectedEmployeeId = bookingFlowManager.getSelectedEmployeeId()

                        items.run {
                            clear()

                            add(BookingChooseListable.SmallSectionBookingChooseListable)

                            // With a selected employee, the row can be changed only when more than
                            // one employee is bookable; without one, a placeholder row with id -1
                            // and the manager's about-employee text is always changeable.
                            bookingFlowManager.getSelectedEmployee()?.let { selectedEmployee ->
                                add(BookingChooseListable.SelectedEmployeeBookingChooseListable(
                                    employeeId = selectedEmployee.id,
                                    aboutEmployee = selectedEmployee.aboutEmployee,
                                    ratingAverage = selectedEmployee.ratingSummary,
                                    canBeChanged = !bookingFlowManager.hasAtMostOneBookableEmployee()
                                ))
                            } ?: add(BookingChooseListable.SelectedEmployeeBookingChooseListable(
                                employeeId = -1, aboutEmployee = bookingFlowManager.getAboutEmployee(
                                    resources), ratingAverage = null, canBeChanged = true
                            ))

                            add(BookingChooseListable.SectionBookingChooseListable(
                                resources.getString(R.string.choose_service))
                            )

                            addAll(bookingFlowManager.getChooseListables(resources))
                        }

                        publishItems()
                    } else {
                        // The kept list is not republished; the flow manager's state is reset
                        // instead.
                        bookingFlowManager.resetState()
                    }
                }
            }
        }

        // The binding is built by hand: the root is inflated without a parent, then the recycler
        // and toolbar are looked up in turn, with missingId naming whichever lookup failed first.
        val viewRoot = inflater.inflate(R.layout.fragment_select_service, null, false)
        var missingId = R.id.recyclerViewSelectService
        val view = ViewBindings.findChildViewById<RecyclerView>(viewRoot, R.id.recyclerViewSelectService)
        view?.also {
            missingId = R.id.toolbarSelectService
            val toolbarView = ViewBindings.findChildViewById<CustomToolbar>(viewRoot, R.id.toolbarSelectService)
            toolbarView?.also {
                val layout = viewRoot as CustomFragmentParentLayout
                _binding = FragmentSelectServiceBinding(layout, view, toolbarView)
                return layout
            }
        }
        // Reached when either child view is absent; the message gives the resource name of the
        // first missing id.
        throw NullPointerException("Missing required view with ID: ${viewRoot.resources.getResourceName(missingId)}")
    }
}
