/*
 * Shows the booking step where the customer picks an employee, acting on the shared booking flow
 * state held by the view model. onAttach must run first to set viewModel and screenDestinations.
 * onCreate then connects the two view model events to the confirm and add-service screens.
 * onCreateView either picks a lone employee automatically or logs the screen and builds the list.
 * Adapter callbacks change the booking flow and fire those same events, so navigation from the
 * list goes through the observers.
 */
package se.soltador.app.screen.booking.selectemployee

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
import se.soltador.app.databinding.FragmentSelectEmployeeBinding
import se.soltador.app.extensions.obtainViewModel
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.addservcice.AddServiceScreenStarter
import se.soltador.app.screen.booking.common.BaseBookingChooseFragment
import se.soltador.app.screen.booking.common.BookingChooseAdapter
import se.soltador.app.screen.booking.common.BookingChooseListable.EmployeeBookingChooseListable
import se.soltador.app.screen.booking.common.BookingChooseListable.SelectedServiceBookingChooseListable
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.utils.AnalyticsUtils
import timber.log.Timber

class SelectEmployeeFragment :
    BaseBookingChooseFragment<FragmentSelectEmployeeBinding>() {

    override lateinit var viewModel: SelectEmployeeViewModel
        private set

    override lateinit var screenDestinations: SelectEmployeeScreenDestinations
        private set

    /**
     * A new adapter is built on every read of this property. Its callbacks remove a selected
     * service, open the add-service screen with no preselected ids, and choose an employee; the
     * other slots are passed null.
     */
    override val chooseAdapter: BookingChooseAdapter
        get() = BookingChooseAdapter(
            { listable: SelectedServiceBookingChooseListable ->
                val bookingFlowManager = viewModel.bookingFlowManager
                val timber = Timber.Forest
                listable.toString()
                timber.javaClass
                val analytics = viewModel.analytics
                // SERVICE_REMOVED is logged before removal is checked, so it is recorded even when
                // the service stays; the starting-point entity is null when the flow has no
                // starting point.
                analytics.analyticsManager.logScreenEvent(
                    Analytic.Event.SERVICE_REMOVED,
                    Analytic.Screen.BOOKING_STEP_CHOOSE_PERSON,
                    *with(AnalyticsUtils) { bookingFlowManager.getCompanyInfoAnalytics().companyEntities() },
                    analytics.dataSource.startingPoint?.let { AnalyticsUtils.bookingStartingPointEntity(it) }
                )
                val serviceId = listable.serviceInfo.id
                // A removable service is dropped from the flow and the list is rebuilt at once;
                // otherwise the add-service screen opens with this service's id and the selection
                // is left as it is.
                if (bookingFlowManager.canRemoveService(serviceId)) {
                    bookingFlowManager.removeServiceId(serviceId)
                    viewModel.buildItems()
                } else {
                    viewModel.addServiceEvent.value.setValue(
                        AddServiceModel(listOf(serviceId))
                    )
                }
            },
            null,
            null,
            null,
            { viewModel.addServiceEvent.value.setValue(AddServiceModel(emptyList())) },
            null,
            { listable: EmployeeBookingChooseListable ->
                val bookingFlowManager = viewModel.bookingFlowManager
                val timber = Timber.Forest
                listable.toString()
                timber.javaClass
                // The tapped employee's id is stored, and the current service ids are saved so
                // onCreateView can replay them into addServiceId when this screen is shown again.
                bookingFlowManager.setSelectedEmployeeId(listable.employeeId)
                viewModel.selectedEmployeeIds.addAll(bookingFlowManager.getSelectedServiceIds())
                // A manual tap passes false to the confirm screen, while the automatic
                // single-employee path passes true.
                viewModel.confirmServicesEvent.value.setValue(ConfirmSelectedServicesModel(false))
            }
        )

    override val toolbar: CustomToolbar
        get() = withBinding(null).toolbar

    override val recyclerView: RecyclerView
        get() = withBinding(null).recyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both properties are set here because onCreate and onCreateView read them.
        viewModel = obtainViewModel(
            SelectEmployeeViewModel::class.java
        )
        screenDestinations = SelectEmployeeScreenDestinations(
            parentFragmentManager,
            mainViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment as lifecycle owner, so events are handled only while it is
        // active; the fragment manager comes from the parent fragment manager given in onAttach.
        viewModel.confirmServicesEvent.value.observe(this) {
            ConfirmSelectedServicesScreenStarter.show(
                screenDestinations.fragmentManager,
                it
            )
        }
        viewModel.addServiceEvent.value.observe(this) {
            AddServiceScreenStarter.start(
                screenDestinations.fragmentManager,
                it
            )
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bookingFlowManager = viewModel.bookingFlowManager
        val selectedEmployeeIds: MutableList<Number> = viewModel.selectedEmployeeIds
        // Service ids saved when an employee was chosen are added back to the flow once and then
        // cleared, so a later onCreateView does not add them again. For example, saved [4, 7]
        // leads to addServiceId(4) and addServiceId(7), leaving an empty list.
        if (selectedEmployeeIds.isNotEmpty()) {
            for (part in selectedEmployeeIds) {
                bookingFlowManager.addServiceId(part.toInt())
            }
            selectedEmployeeIds.clear()
        }
        // With exactly one employee, the list is not built here and SCREEN_SHOWN is not logged.
        // The choice and the confirm event follow a delay equal to the default fragment animation
        // length, on the main thread in the view model's scope.
        if (bookingFlowManager.getEmployees().size == 1) {
            // A single employee is chosen automatically once the screen animation has finished
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                delay(
                    viewModel.resources
                        .getInteger(R.integer.fragment_animation_default_duration)
                        .toLong()
                )
                // Stores the sole employee's id and saves the service ids for replay in the same
                // way as a manual tap does.
                bookingFlowManager.setSelectedEmployeeId(bookingFlowManager.getEmployees().first().id)
                viewModel.selectedEmployeeIds.addAll(bookingFlowManager.getSelectedServiceIds())
                viewModel.confirmServicesEvent.value.setValue(
                    ConfirmSelectedServicesModel(true)
                )
            }
        } else {
            // With zero or several employees, the screen is logged as shown and the list of
            // services and employees is built.
            val analytics = viewModel.analytics
            analytics.analyticsManager.logScreenEvent(
                Analytic.Event.SCREEN_SHOWN,
                Analytic.Screen.BOOKING_STEP_CHOOSE_PERSON,
                *with(AnalyticsUtils) { bookingFlowManager.getCompanyInfoAnalytics().companyEntities() },
                analytics.dataSource.startingPoint?.let { AnalyticsUtils.bookingStartingPointEntity(it) }
            )
            viewModel.buildItems()
        }
        // The layout is inflated with no parent and is not attached, which is what the
        // InflateParams suppression covers. The binding is then built by hand from the two
        // required child views.
        val view = layoutInflater.inflate(R.layout.fragment_select_employee, null, false)
        val recyclerViewSelectEmployee =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewSelectEmployee)
        // A missing child view fails at once with a NullPointerException naming the resource,
        // before any binding is stored.
        if (recyclerViewSelectEmployee == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.recyclerViewSelectEmployee
                )
            )
        } else {
            val toolbarSelectEmployee = ViewBindings.findChildViewById<View>(view, R.id.toolbarSelectEmployee)
            if (toolbarSelectEmployee == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(
                        R.id.toolbarSelectEmployee
                    )
                )
            } else {
                // The root must be a CustomFragmentParentLayout or this cast throws; storing the
                // result in _binding lets withBinding reach the toolbar and the list.
                val customFragmentParentLayout = view as CustomFragmentParentLayout
                _binding = FragmentSelectEmployeeBinding(
                    customFragmentParentLayout,
                    recyclerViewSelectEmployee,
                    toolbarSelectEmployee as CustomToolbar
                )
                return customFragmentParentLayout
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has set the binding, so the toolbar exists; its title is
        // the same employee section title used in the list.
        withBinding(null).toolbar.setTitleText(
            viewModel.bookingFlowManager.getEmployeeSectionTitle(viewModel.resources)
        )
    }
}
