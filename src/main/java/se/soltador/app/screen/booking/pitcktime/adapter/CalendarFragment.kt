/*
 * Shows one week page of the booking calendar, chosen by the position passed in its arguments, and
 * reads and updates a PickTimeViewModel shared through the parent fragment. Availability is
 * requested for this week as soon as the view exists, along with up to two following weeks, and
 * again on every resume. Between onStart and onStop the page lists itself among the view model's
 * pending weeks. The week's status picks which loading, empty or error views are visible. The slot
 * list fades in after its first layout, and a Compose view hosts the waitlist bottom sheet.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import se.soltador.app.databinding.FragmentCalendarBinding
import se.soltador.app.extensions.getViewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.pitcktime.CalendarWeekInfo
import se.soltador.app.screen.booking.pitcktime.PickTimeViewModel
import se.soltador.app.screen.booking.pitcktime.WeekInfoStatus
import se.soltador.app.screen.common.fragment.BaseViewBindingFragment
import se.soltador.app.screen.home.adapter.CustomGridItemDecoration
import timber.log.Timber

class CalendarFragment : BaseViewBindingFragment<FragmentCalendarBinding>() {

    /**
     * Week index of this page, read from the arguments in onCreate; it stays 0 when no arguments
     * or key are present.
     */
    private var position = 0

    private var animator: ObjectAnimator? = null

    /**
     * Assigned only in onAttach when a parent fragment exists; without one, the first lifecycle
     * access throws. WaitlistSheetContent also reads it.
     */
    lateinit var viewModel: PickTimeViewModel

    /**
     * Column count given to the weekday grid's item decoration.
     */
    private val columnCount = 7

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let {
            // Taking the view model from the parent fragment lets every week page share one
            // instance and its locks.
            viewModel = it.getViewModel(PickTimeViewModel::class.java, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("$tag onCreate")
        arguments?.let {
            position = it.getInt("CalendarFragmentPositionKey")
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, so attributes that need one are not resolved;
        // the SuppressLint silences that lint warning.
        val view = inflater.inflate(R.layout.fragment_calendar, null)
        binding = FragmentCalendarBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Dropping the adapter before the view goes away stops the adapter from holding on to a
        // destroyed RecyclerView.
        withBinding { recyclerViewCalendarWeekSlots.adapter = null }
        super.onDestroyView()
    }

    override fun onPause() {
        Timber.d("$tag onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("$tag onResume")
        val vm = viewModel
        // Marks this page as the visible week; WaitlistOptionSelected uses this index to build a
        // weekly interval.
        vm.selectedWeekIndex = position
        // Week-change tracking is skipped while the view model still reports its first load.
        if (!vm.isFirstLoad) {
            vm.trackWeekChanged(position)
        }
        // Request immediately for this page
        vm.requestWeekAvailability(position, allowBackground = true)
    }

    override fun onStart() {
        super.onStart()
        Timber.d("$tag onStart")
        val vm = viewModel

        synchronized(vm.pendingWeeksLock) {
            // A page stays in pendingWeekIndices only from onStart to onStop; the lock guards the
            // set against access from other threads.
            vm.pendingWeekIndices.add(position)
        }
        val weekInfo = synchronized(vm.weekInfoLock) { vm.weekInfos[position] }
        // Restores the status views that onStop hid.
        showStatus(weekInfo.status)
    }

    override fun onStop() {
        Timber.d("$tag onStop")
        val vm = viewModel

        synchronized(vm.pendingWeeksLock) {
            vm.pendingWeekIndices.remove(position)
        }
        hideStatusViews()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("$tag onViewCreated")
        val vm = viewModel
        // Ensure base days exist for this week
        synchronized(vm.weekDaysLock) {
            // Week days must exist before buildWeekDayItems runs further down this method.
            PickTimeViewModel.ensureWeekDays(vm, position)
        }
        // Kick off availability for current page immediately, then prefetch window
        vm.requestWeekAvailability(position)
        val prefetchWindow = 2
        // For example, with position 3 and weekCount 5, week 4 is prefetched, and the loop stops
        // at i = 5.
        for (i in (position + 1)..(position + prefetchWindow)) {
            if (i >= vm.weekCount) break
            Timber.d("prefetch week $i")
            vm.requestWeekAvailability(i)
        }
        super.onViewCreated(view, savedInstanceState)

        // Setup weekday row
        withBinding(null).recyclerViewCalendarWeekDays.run {
            setHasFixedSize(true)
            // The null and zero checks stop a reused view from getting a second layout manager,
            // adapter or stacked decoration.
            if (layoutManager == null) {
                layoutManager = GridLayoutManager(this@CalendarFragment.context, 7)
            }
            if (adapter == null) {
                val adapterScope = CalendarWeekDayAdapter()
                adapterScope.items = viewModel.buildWeekDayItems(position)
                adapter = adapterScope
            }
            if (itemDecorationCount == 0) {
                val verticalSpacePx = this@CalendarFragment.resources.getDimensionPixelSize(R.dimen.margin_3)
                val horizontalSpacePx = 0
                addItemDecoration(
                    CustomGridItemDecoration(
                        verticalSpacePx,
                        horizontalSpacePx,
                        columnCount
                    )
                )
            }
        }
        // Bind slots state
        val weekInfo = synchronized(viewModel.weekInfoLock) { viewModel.weekInfos[position] }
        showStatus(weekInfo.status)
        // The weekday row is rebuilt only when slots already exist. Otherwise the slot list is
        // hidden, even if showStatus has just shown it for IN_PROGRESS.
        if (weekInfo.slotListables.isNotEmpty()) {
            showWeekSlotsList(weekInfo)
            refreshWeekDays()
        } else {
            withBinding { recyclerViewCalendarWeekSlots.isVisible = false }
        }
        setupWaitlistBottomSheet()
    }

    private fun showStatus(status: WeekInfoStatus) {
        Timber.d("$tag showStatus: $status")
        // EMPTY_SLOTS and ERROR clear the other status views first. IN_PROGRESS does not, so empty
        // or error views that are already visible stay on screen.
        when (status) {

            WeekInfoStatus.IN_PROGRESS -> {
                withBinding { recyclerViewCalendarWeekSlots.isVisible = true }
                withBinding { recyclerViewCalendarWeekSlotsBackground.isVisible = true }
                withBinding {
                    textCalendarWeekLoading.isVisible = true
                    textCalendarWeekLoadingDots.isVisible = true
                }
            }

            WeekInfoStatus.AVAILABLE_SLOTS -> {
                withBinding { recyclerViewCalendarWeekSlots.isVisible = true }
                withBinding { recyclerViewCalendarWeekSlotsBackground.isVisible = true }

                hideStatusViews()
            }

            WeekInfoStatus.EMPTY_SLOTS -> {
                hideStatusViews()
                withBinding { recyclerViewCalendarWeekSlotsBackground.isVisible = true }
                withBinding {
                    imageCalendarWeekEmpty.isVisible = true
                    textCalendarWeekEmpty.isVisible = true
                }
            }

            WeekInfoStatus.ERROR -> {
                hideStatusViews()
                withBinding { errorLayoutCalendarWeek.isVisible = true }
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Only the status views are hidden; the slot list and its background keep their visibility.
     */
    private fun hideStatusViews() {
        withBinding {
            textCalendarWeekLoading.isVisible = false
            textCalendarWeekLoadingDots.isVisible = false
            imageCalendarWeekEmpty.isVisible = false
            textCalendarWeekEmpty.isVisible = false
            errorLayoutCalendarWeek.isVisible = false
        }
    }

    // Rebinds the weekday adapter with the current week's items
    private fun refreshWeekDays() {
        val weekDaysAdapter =
            binding?.recyclerViewCalendarWeekDays?.adapter as? CalendarWeekDayAdapter ?: return
        weekDaysAdapter.items =
            viewModel.buildWeekDayItems(position)
    }

    // Shows the week's slots and animates the list in once it has been laid out
    private fun showWeekSlotsList(weekInfo: CalendarWeekInfo) {
        withBinding {
            recyclerViewCalendarWeekSlots.isVisible = weekInfo.slotListables.isNotEmpty()
            // A new listener is added on each call. Each listener removes itself after it fires
            // once.
            recyclerViewCalendarWeekSlots.addOnLayoutChangeListener(
                WeekSlotsLayoutListener(recyclerViewCalendarWeekSlots)
            )
        }
    }

    private fun setupWaitlistBottomSheet() {
        withBinding {
            composeWaitlistBottomSheet.setContent {
                WaitlistSheetTheme(this@CalendarFragment).Content()
            }
        }
    }
}
