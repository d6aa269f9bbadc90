/*
 * Shows a pager of weeks for picking a booking time and turns PickTimeViewModel's LiveData events
 * into navigation, toasts, dialogs and view updates. onAttach reads the optional PickTimeModel
 * argument and builds the view model and destinations. onCreate registers the observers against
 * the fragment itself and fills the first week on a fresh start. onCreateView inflates the layout
 * and builds the binding by hand. Page changes reach the view model through pageChangeCallback,
 * which onViewCreated registers and onDestroyView removes, and week data is only touched under the
 * view model's weekDaysLock and weeksLock.
 */
package se.soltador.app.screen.booking.pitcktime

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import java.time.LocalDate
import se.soltador.app.component.CustomFragmentParentLayout
import se.soltador.app.component.dialog.CustomDialog
import se.soltador.app.component.dialog.LoadingDialog
import se.soltador.app.databinding.FragmentPickTimeBinding
import se.soltador.app.extensions.createViewModel
import se.soltador.app.extensions.getEmptyAnimationForFragment
import se.soltador.app.extensions.getParcelableArgument
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.utils.FormatUtils

class PickTimeFragment : BaseFragment<FragmentPickTimeBinding>() {

    override fun onBackAction(): () -> Unit = { viewModel.onBackPressed() }

    // region Variables

    private lateinit var viewModel: PickTimeViewModel
    private lateinit var screenDestinations: PickTimeScreenDestinations
    private var removeScreenAnimation: Boolean = false

    // endregion Variables

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Runs on every page change. It sets the visibility of the previous and next buttons and
        // the date label text for the selected week.
        override fun onPageSelected(position: Int) {
            with(viewModel) {
                // The previous button is hidden only on the first page.
                slotSelectedEvent.value = position != 0
                // The next button is hidden on the last page: with weekCount 5, position 4 gives
                // false.
                availabilityEvent.value = position != weekCount - 1
                val firstDay: LocalDate
                val lastDay: LocalDate
                // The ensureWeekDays call and both reads happen under one lock, so they see the
                // same weekDays contents.
                synchronized(weekDaysLock) {
                    ensureWeekDays(position)
                    firstDay = weekDays[position].first()
                    lastDay = weekDays[position].last()
                }
                employeeEvent.value = FormatUtils.formatDateRange(firstDay, lastDay, false)
            }
        }
    }

    // region LifeCycle methods

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The model is null if the argument is missing; removeScreenAnimation then stays false and
        // the view model is created with null.
        val model = arguments?.getParcelableArgument(PickTimeModel.KEY, PickTimeModel::class.java)
        model?.let { this@PickTimeFragment.removeScreenAnimation = it.removeScreenAnimation }
        viewModel = createViewModel(PickTimeViewModel::class.java, model)
        screenDestinations = PickTimeScreenDestinations(
            parentFragmentManager,
            mainViewModel()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // Observers use the fragment, not its view lifecycle, as owner, so they are registered
            // once per fragment instance rather than once per view.
            navigateBackEvent.observe(this@PickTimeFragment) { parentFragmentManager.popBackStack() }
            navigateNextEvent.observe(this@PickTimeFragment) { screenDestinations.navigateToNextStep(it) }
            errorMessageEvent.observe(this@PickTimeFragment) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            paymentForceUpdateEvent.observe(this@PickTimeFragment) { screenDestinations.showPaymentForceUpdate() }
            weekDaysEvent.observe(this@PickTimeFragment) {
                requireBinding(null).viewPager.adapter?.notifyDataSetChanged()
            }
            dialogEvent.observe(this@PickTimeFragment) { CustomDialog.create(requireContext(), it).show() }
            messageResourceEvent.observe(this@PickTimeFragment) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
            weekChangedEvent.observe(this@PickTimeFragment) { requireBinding(null).viewPager.currentItem = it }
            slotSelectedEvent.observe(this@PickTimeFragment) { visible ->
                requireBinding(null).viewPreviousButton.isVisible = visible
            }
            availabilityEvent.observe(this@PickTimeFragment) { visible ->
                requireBinding(null).viewNextButton.isVisible = visible
            }
            employeeEvent.observe(this@PickTimeFragment) { text -> requireBinding(null).textDate.text = text }
            summaryEvent.observe(this@PickTimeFragment) { screenDestinations.navigateToSummary(it) }
            // Any earlier dialog is cancelled first so that two loading dialogs never stack.
            loadingEvent.observe(this@PickTimeFragment) { isLoading ->
                if (isLoading) {
                    dialog?.cancel()
                    CustomDialog.create(requireContext(), LoadingDialog(0)).also { dialog = it }.show()
                } else {
                    dialog?.cancel()
                    dialog = null
                }
            }
            errorEvent.observe(this@PickTimeFragment) { setErrorVisible(it) }
            // Weeks are filled from the start of the current week only on a fresh creation, not
            // when state is restored.
            if (savedInstanceState == null) synchronized(weekDaysLock) {
                fillWeekDays(0, startOfCurrentWeek())
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The empty animation is used only for the first enter; clearing the flag lets later
        // enters, such as returning from the back stack, animate normally.
        return if (enter && removeScreenAnimation) {
            removeScreenAnimation = false
            getEmptyAnimationForFragment()
        } else super.onCreateAnimation(transit, enter, nextAnim)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        with(viewModel) {
            isViewCreated = true
            screenTracker.start()
            // A non-null lastUserId means this check has not yet run for the user stored earlier.
            // When nobody is logged in, the current id becomes -1, so a stored 42 then triggers
            // the reset.
            if (lastUserId != null) {
                val userId = if (userSession.isLoggedIn()) userSession.getUserId() else -1
                // Cached weeks belong to another user, so they are reset to be loaded again
                if (lastUserId != userId) synchronized(weeksLock) {
                    // Each week keeps its index but becomes INITIAL with no data and refreshData
                    // set.
                    calendarWeeks.forEachIndexed { index, _ ->
                        calendarWeeks[index] = CalendarWeekInfo(
                            index,
                            WeekInfoStatus.INITIAL,
                            emptyList(),
                            refreshData = true
                        )
                    }
                }
                // Clearing it makes the comparison run once per stored id.
                lastUserId = null
            }
        }
        // It is inflated without a parent because the fragment returns the view and does not
        // attach it itself.
        val view = inflater.inflate(R.layout.fragment_pick_time, null, false)

        // Looks up a required child view, failing the same way generated view bindings do
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are passed in the binding constructor's parameter order, so a changed layout
        // must keep this list aligned. The root must be a CustomFragmentParentLayout or the cast
        // fails.
        binding = FragmentPickTimeBinding(
            view as CustomFragmentParentLayout,
            findRequiredView(R.id.errorLayoutPickTime),
            findRequiredView(R.id.imagePickTimeNext),
            findRequiredView(R.id.imagePickTimePrevious),
            findRequiredView(R.id.textPickTimeDate),
            findRequiredView(R.id.textPickTimeNext),
            findRequiredView(R.id.textPickTimePrevious),
            findRequiredView(R.id.toolbarPickTime),
            findRequiredView(R.id.viewPagerPickTime),
            findRequiredView(R.id.viewPickTimeNextButton),
            findRequiredView(R.id.viewPickTimePreviousButton)
        )
        return view
    }

    override fun onDestroyView() {
        // It is removed before super while the binding still exists, pairing with the registration
        // in onViewCreated, so a recreated view never holds two callbacks.
        requireBinding { binding -> binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: throw IllegalStateException(
            "Accessing binding outside of Fragment lifecycle: " + PickTimeFragment::class.simpleName
        )
        currentBinding.toolbar.setImageClickListener { viewModel.onBackPressed() }
        // The callback is registered after the binding exists, so page events only arrive once the
        // views can be updated.
        requireBinding { binding -> binding.viewPager.registerOnPageChangeCallback(pageChangeCallback) }
        // The current loading state is applied to the new view, because it may have changed while
        // no view existed.
        viewModel.loadingEvent.value?.let { isLoading ->
            if (isLoading) {
                dialog?.cancel()
                CustomDialog.create(requireContext(), LoadingDialog(0)).also { dialog = it }.show()
            } else {
                dialog?.cancel()
                dialog = null
            }
        }
        // The error layout is likewise restored from the last known value.
        viewModel.errorEvent.value?.let { setErrorVisible(it) }
    }

    // endregion LifeCycle methods

    // region Utils

    private fun setErrorVisible(visible: Boolean) {
        // The retry listener is attached only while the error layout is visible and is removed
        // when it hides.
        if (visible) requireBinding(null).errorLayout.apply {
            setOnRetryListener { viewModel.retry() }
            visibility = View.VISIBLE
        } else requireBinding(null).errorLayout.apply {
            setOnRetryListener(null)
            visibility = View.GONE
        }
    }

    // endregion Utils
}
