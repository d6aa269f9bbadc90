/*
 * Shows a list for choosing an employee during booking, filled in one of two ways set by the
 * ChangeEmployeeModel in the fragment arguments. For REMOTE, the list starts with a heading and an
 * optional date-range subtitle, then asks the view model for availability. For LOCAL, it is built
 * at once from the employees the booking flow manager already holds. onAttach must run first,
 * since it creates the view model and destinations that every later step uses. The view model's
 * flags for errors, loading and summary failure are observed from onCreate and applied again in
 * onViewCreated to the current views.
 */
package se.soltador.app.screen.booking.changeemployee

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.format.DateTimeFormatter
import se.soltador.app.component.CustomToolbar
import se.soltador.app.component.dialog.CustomDialog
import se.soltador.app.component.dialog.LoadingDialog
import se.soltador.app.databinding.FragmentChangeEmployeeBinding
import se.soltador.app.extensions.obtainViewModelWithArguments
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.common.BaseBookingChooseFragment
import se.soltador.app.screen.booking.common.BookingChooseAdapter
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.FormatUtils

class ChangeEmployeeFragment : BaseBookingChooseFragment<FragmentChangeEmployeeBinding>() {

    override lateinit var viewModel: ChangeEmployeeViewModel
    override lateinit var screenDestinations: ChangeEmployeeScreenDestination

    override val toolbar: CustomToolbar
        get() = binding.toolbar

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * A new adapter is built on every read; item taps go to a ChangeEmployeeCallback made with
     * this fragment.
     */
    override val chooseAdapter: BookingChooseAdapter
        get() = BookingChooseAdapter(
            whenServiceClicked = ChangeEmployeeCallback(this, 4)
        )

    /**
     * Only a true flag acts: it fills the banner with a retry message and button, and the button
     * hides the banner before asking the view model for availability again. A false flag leaves
     * the banner as it is.
     */
    fun showBannerError(visible: Boolean) {
        if (visible) {
            binding.bannerInfo.apply {
                setTitleText(resources.getString(R.string.generic_error_message_try_again))
                setButtonText(getString(R.string.try_again))
                setButtonClickListener {
                    hide()
                    viewModel.requestAvailability()
                }
                show()
            }
        }
    }

    /**
     * Both states are handled: when shown, the layout's button acts as a back press; when hidden,
     * its listener is cleared so the gone view holds no lambda that reaches the activity.
     */
    fun showErrorLayout(visible: Boolean) {
        if (visible) {
            binding.errorLayout.apply {
                setOnButtonClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
                visibility = View.VISIBLE
            }
        } else {
            binding.errorLayout.apply {
                setOnButtonClickListener(null)
                visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The key must match the one ChangeEmployeeScreenStarter uses when it stores the model in
        // the arguments bundle.
        viewModel = obtainViewModelWithArguments(
            ChangeEmployeeViewModel::class.java,
            "CHANGE_EMPLOYEE_MODEL",
            ChangeEmployeeModel::class.java
        )
        screenDestinations = ChangeEmployeeScreenDestination(
            parentFragmentManager,
            mainViewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {

            // These observers use the fragment, not its view, as lifecycle owner, so they are set
            // once per fragment; a non-null pick-time flag is passed to a ChangeEmployeeCallback
            // made with this fragment and 0.
            pickTimeEvent.observe(this@ChangeEmployeeFragment) { flag ->
                flag?.let { ChangeEmployeeCallback(this@ChangeEmployeeFragment, 0)(it) }
            }
            errorEvent.observe(this@ChangeEmployeeFragment) { flag ->
                flag?.let { showBannerError(it) }
            }
            loadingEvent.observe(this@ChangeEmployeeFragment) { flag ->
                flag?.let {
                    if (it) {
                        // Any earlier dialog is cancelled first, so repeated true flags never
                        // stack two loading dialogs.
                        dialog?.cancel()
                        val context = requireContext()
                        dialog = CustomDialog.createLoadingDialog(context, LoadingDialog()).also { it.show() }
                    } else {
                        dialog?.cancel()
                        dialog = null
                    }
                }
            }
            summaryErrorEvent.observe(this@ChangeEmployeeFragment) { flag ->
                flag?.let { showErrorLayout(it) }
            }

            // Items are added only on first creation, so a recreated fragment does not append a
            // second copy to the list the view model keeps.
            if (savedInstanceState == null) {
                val model = model
                if(model.employeesSource == ChangeEmployeesSource.REMOTE){
                    items.add(BookingChooseListable.SectionBookingChooseListable(bookingFlowManager.getEmployeeSectionTitle(resources)))
                    // The subtitle needs both dates; if either is null, only the heading is added.
                    model.fromDate?.let { fromDate ->
                        model.toDate?.let { toDate ->
                            val formatter = DateTimeFormatter.ofPattern("MMMM", FormatUtils.LOCALE_SWEDISH)
                            // The dates are ordered so the earlier one comes first; equal dates
                            // stay as they are.
                            val (fromDate, toDate) = if (fromDate.isBefore(toDate)) {
                                fromDate to toDate
                            } else {
                                toDate to fromDate
                            }
                            // Only the month number is compared, so 3 and 10 May give "3 - 10
                            // maj", while 28 March to 3 April gives "28 mars - 3 april", with
                            // month names taken from the Swedish locale.
                            val dateDescription = if (fromDate.monthValue == toDate.monthValue) {
                                "${fromDate.dayOfMonth} - ${toDate.dayOfMonth} ${formatter.format(fromDate)}"
                            } else {
                                "${fromDate.dayOfMonth} ${formatter.format(fromDate)} - ${toDate.dayOfMonth} ${formatter.format(toDate)}"
                            }
                            items.add(BookingChooseListable.SectionSubtitleBookingChooseListable(dateDescription))
                        }
                    }
                    // The heading is published before availability is requested, so it shows while
                    // the request runs.
                    publishItems()
                    requestAvailability()
                } else {
                    items.add(
                        BookingChooseListable.SectionBookingChooseListable(
                            bookingFlowManager.getEmployeeSectionTitle(resources)
                        )
                    )
                    // A fixed first row with id -1, the about text from the booking flow manager,
                    // no rating and always bookable comes before the real employees.
                    items.add(
                        BookingChooseListable.EmployeeBookingChooseListable(
                            -1,
                            aboutEmployee = bookingFlowManager.getAboutEmployee(resources),
                            null,
                            true
                        )
                    )
                    // Each employee keeps its own id, rating and bookable flag, in the order the
                    // manager returns them.
                    items.addAll(bookingFlowManager.getEmployees().map {
                        BookingChooseListable.EmployeeBookingChooseListable(
                            it.id,
                            aboutEmployee = it.aboutEmployee,
                            ratingAverage = it.ratingSummary,
                            isBookable = it.isBookable
                        )
                    })
                    publishItems()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        with(viewModel) {
            if (model.employeesSource == ChangeEmployeesSource.LOCAL) {
                // The screen-shown event is logged here only for LOCAL, with the company entities
                // spread into the vararg parameters.
                analytics.analyticsManager.logScreenEvent(
                    Analytic.Event.SCREEN_SHOWN,
                    Analytic.Screen.BOOKING_CHOOSE_PERSON_PROMPT,
                    *with(AnalyticsUtils) { bookingFlowManager.getCompanyInfoAnalytics().companyEntities() }
                )
            }
        }

        // Inflates with no parent, as the lint suppression above permits, and stores the binding
        // in _binding so the binding property works from here until onDestroyView.
        return FragmentChangeEmployeeBinding.bind(
            inflater.inflate(R.layout.fragment_change_employee, null, false)
        ).also { _binding = it }.root
    }

    override fun onDestroyView() {
        // This throws if there is no binding; listeners are cleared before super so the old views
        // drop lambdas that capture this fragment and the view model.
        val currentBinding = _binding ?: throw IllegalStateException(
            "Accessing binding outside of Fragment lifecycle: " + ChangeEmployeeFragment::class.simpleName
        )
        currentBinding.bannerInfo.setButtonClickListener(null)
        currentBinding.errorLayout.setOnButtonClickListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // The toolbar uses the same section title as the list heading.
            binding.toolbar.setTitleText(bookingFlowManager.getEmployeeSectionTitle(resources))
            // When only the view is recreated, observers set in onCreate may not deliver unchanged
            // values again, so the current flags are applied to the new views here.
            errorEvent.value?.let { showBannerError(it) }
            loadingEvent.value?.let {
                if (it) {
                    dialog?.cancel()
                    val context = requireContext()
                    dialog = CustomDialog.createLoadingDialog(context, LoadingDialog()).also { it.show() }
                } else {
                    dialog?.cancel()
                    dialog = null
                }
            }
            summaryErrorEvent.value?.let { showErrorLayout(it) }
        }
    }

}
