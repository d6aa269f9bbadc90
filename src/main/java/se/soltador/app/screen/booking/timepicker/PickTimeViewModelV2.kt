/*
 * Drives a paged week calendar for picking a booking time: the pages in uiState start as
 * uninitialized weeks, onWeekChanged marks the shown week and its close neighbours as loading and
 * fetches each one in its own coroutine, and loadAvailability turns every answer into an
 * available, empty or error page. Empty pages carry actions that jump to a page with availability,
 * open the waitlist bottom sheet or go to employee selection, and these work by putting a
 * dialogToShow or navigationAction into the state. Each navigation action carries
 * onNavigationActionHandled as its markAsHandled callback, and each dialog carries hideDialog (or
 * the confirm callback) so it can be cleared. selectTime either asks to confirm a new time for an
 * existing booking or stores the slot in BookingFlowManager and navigates to checkout. Every
 * change replaces the whole PickTimeUiState through setUiState, so code that runs after a
 * suspension reads currentUiState() again before copying, which keeps changes made in between.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.screen.booking.pitcktime.WaitlistBottomSheetOptions
import se.soltador.app.common.permission.PermissionManager
import se.soltador.app.common.permission.PermissionManagerImpl
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.booking.ChangeBookingTimeRequest
import se.soltador.app.retrofit.api.waitlist.WaitlistInterval
import se.soltador.app.retrofit.api.waitlist.WaitlistRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeesSource
import se.soltador.app.screen.booking.timepicker.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.timepicker.model.AvailableTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.CalendarTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.CalendarTimeSlot
import se.soltador.app.screen.booking.timepicker.model.EmptyTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.ErrorTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.LoadingTimePickerPage
import se.soltador.app.screen.booking.timepicker.model.SlotsAvailableInFutureSlotView
import se.soltador.app.screen.booking.timepicker.model.SlotsAvailableInSlotView
import se.soltador.app.screen.booking.timepicker.model.UninitializedTimePickerPage
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.WaitlistApplyModel
import se.soltador.app.screen.place.details.api.PlaceRepository
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.calendar.model.toCalendarDay
import se.soltador.design.mp.components.EmptyStateAction
import se.soltador.design.mp.components.calendar.toPresentableDateInterval
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber

/**
 * Label of a slot less than a week away: weekday and time.
 */
private val LESS_THAN_WEEK_CALENDAR_PAGE_LABEL_FORMATTER = DateTimeFormatter.ofPattern("EEEE HH:mm", FormatUtils.LOCALE_SWEDISH)

/**
 * Holds the place, services, employee, time zone and date range in args; they are read again on
 * every load, navigation and label.
 */
class PickTimeViewModelV2(val args: PickTimeArgs) : ViewModel() {

    // Used for every empty-state text, action label and snackbar message.
    private val stringProvider: StringProvider = provider

    private val pickTimeRepository = PickTimeRepository()
    private val placeRepository = PlaceRepository()

    // Shared booking flow: selectTime writes the chosen slot into it, and navigateToWaitlistScreen
    // reads place, services, employee and time zone back from it.
    private val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager()

    // Filled from the place response only when onToggleShowAvailableSlots succeeds.
    private var placeDetails: PlaceDetails? = null

    // Checked only when the waitlist bottom sheet is about to open.
    private val permissionManager: PermissionManager = PermissionManagerImpl()

    /**
     * All pages start as Uninitialized, so nothing loads until onWeekChanged is called.
     */
    val uiState = mutableStateOf(createInitialState(args))

    // Assigned once in init, because its data source has to capture args.
    val analytics: PickTimeAnalytics

    // Runs once for each view model instance, so the screen-shown event is logged once per
    // instance and not on every recomposition.
    init {
        val analyticsManager = DependencyProvider.provideAnalyticsManager()
        analytics = PickTimeAnalytics(
            analyticsManager = analyticsManager,
            analyticsListener = object : PickTimeAnalyticsDataSource {
                // Reports the starting point from args each time the analytics ask for it.
                override fun getStartingPoint() = args.bookingFlowStartingPoint
            }
        )
        // The company entities are spread into the vararg, and the starting point entity is added
        // only when args has a starting point, otherwise null is passed in its place.
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.BOOKING_STEP_CHOOSE_TIME,
            *with(AnalyticsUtils) { args.companyInfoAnalytics.companyEntities() },
            args.bookingFlowStartingPoint?.let { AnalyticsUtils.bookingStartingPointEntity(it) }
        )
    }

    // Must be called with an index inside pages, or the page lookup throws; the first call, with
    // index 0 on the initial state, is what triggers any loading at all.
    fun onWeekChanged(newWeekIndex: Int) {
        val state = currentUiState()
        val newStartDate = state.pages[newWeekIndex].startDate
        // Last day of the shown week, six days after its start: a week starting on the 3rd ends on
        // the 9th.
        val nextDay = newStartDate.plusDays(6)

        val previousWeekIndex = newWeekIndex - 1
        val nextWeekIndex = newWeekIndex + 1

        // Only uninitialized pages are fetched, so pages already loading, loaded, empty or in
        // error are never requested twice.
        val isCurrentWeekUninitialized = state.pages[newWeekIndex] is UninitializedTimePickerPage
        // A neighbour needs data only if it exists inside the list and is still uninitialized.
        val doesPreviousWeekNeedData =
            previousWeekIndex >= 0 && state.pages[previousWeekIndex] is UninitializedTimePickerPage
        val doesNextWeekNeedData =
            nextWeekIndex <= state.pages.lastIndex && state.pages[nextWeekIndex] is UninitializedTimePickerPage
        // Absolute distance between the old and the new index. Neighbours are prefetched only for
        // jumps of at most 3 weeks: going from 0 to 2 loads pages 1, 2 and 3 if uninitialized,
        // going from 0 to 8 loads only page 8, and the first call from 0 to 0 loads pages 0 and 1.
        val isCloseEnoughToLoadSiblings = if (state.currentWeekIndex > newWeekIndex) {
            state.currentWeekIndex - newWeekIndex
        } else {
            newWeekIndex - state.currentWeekIndex
        } <= 3
        Timber.i(
            """
            <<< onWeekChanged($newWeekIndex):
                startDateForPeriod: $newStartDate
                endDateForPeriod: $nextDay
                previousPageNeedsData: $doesPreviousWeekNeedData
                currentPageNeedsData: $isCurrentWeekUninitialized
                nextPageNeedsData: $doesNextWeekNeedData
                isCloseEnoughToLoadSiblings: $isCloseEnoughToLoadSiblings
            """.trimIndent()
        )

        // Order is current week, then previous, then next, which is also the order the coroutines
        // are launched in.
        val indicesToLoad = buildList {
            if (isCurrentWeekUninitialized) {
                add(newWeekIndex)
            }
            if (isCloseEnoughToLoadSiblings) {
                if (doesPreviousWeekNeedData) {
                    add(previousWeekIndex)
                }
                if (doesNextWeekNeedData) {
                    add(nextWeekIndex)
                }
            }
        }.toIntArray()

        // The loading pages are published before any request starts, so the pager shows them at
        // once; the arrows are enabled when calendarStartDate is before the week start or the week
        // end is before latestPossibleDate.
        setUiState(
            state.copy(
                dateInterval = newStartDate.toPresentableDateInterval(nextDay),
                weekNumber = newStartDate.get(WeekFields.ISO.weekOfWeekBasedYear()),
                currentWeekIndex = newWeekIndex,
                pages = if (indicesToLoad.isNotEmpty()) {
                    // Indices are valid here because each one was bounds-checked when it was
                    // added.
                    currentUiState().pages.withLoadingPages(*indicesToLoad)
                } else {
                    currentUiState().pages
                },
                hasPreviousWeeks = args.calendarStartDate.isBefore(newStartDate),
                hasFutureWeeks = nextDay.isBefore(args.latestPossibleDate),
            )
        )

        // Each page gets its own coroutine on viewModelScope's main dispatcher, so the results can
        // arrive in any order but state updates never run on two threads at once.
        indicesToLoad.forEach { pageIndex ->
            viewModelScope.launch {
                // loadAvailability returns a state built from currentUiState() after its request,
                // and that state is then set whole.
                setUiState(
                    loadAvailability(
                        weekIndex = pageIndex,
                        weekStartDate = currentUiState().pages[pageIndex].startDate
                    )
                )
            }
        }
    }

    // Replaces the whole state; Compose readers of uiState recompose when the new value differs
    // from the old one.
    fun setUiState(state: PickTimeUiState) {
        uiState.value = state
    }

    // Always the latest value, so callers after a suspension see updates from other coroutines.
    fun currentUiState() = uiState.value

    // Clears the action so it is consumed once, and also clears loadingState, which ends the
    // loading started by onChangeTimeConfirmed or by the toggle.
    fun onNavigationActionHandled() {
        setUiState(
            state = currentUiState().copy(
                navigationAction = null,
                loadingState = LoadingState.NONE
            )
        )
    }

    // Closes whichever dialog is shown; the sheet and the permission dialog both get it as their
    // hide callback.
    fun hideDialog() {
        setUiState(state = currentUiState().copy(dialogToShow = null))
    }

    // Moves to a page and updates only the date interval; weekNumber, the arrow flags and loading
    // are not touched here. The empty-state jump actions call this.
    fun onPageSelected(pageIndex: Int) {
        setUiState(
            state = currentUiState().copy(
                currentWeekIndex = pageIndex,
                dateInterval = currentUiState().pages[pageIndex].startDate
                    .toPresentableDateInterval(currentUiState().pages[pageIndex].startDate.plusDays(6)),
            )
        )
    }

    // Asks the place endpoint for the opposite isSistaMinutenForBackend value, passing the block
    // through workAtLeast with minimumDuration 1000.
    fun onToggleShowAvailableSlots() {
        viewModelScope.launch {
            workAtLeast(minimumDuration = 1000) {
                val result = placeRepository.api.getPlace(
                    args.placeId,
                    !currentUiState().isSistaMinutenForBackend
                )
                // On success the calendar is rebuilt from args with the flipped flag, so every
                // loaded page is dropped and loading starts again from week 0.
                if (result is NetworkResult.Success) {
                    // The flipped value is read from the old state before it is replaced;
                    // loadingState stays LOADING until page 0 finishes, because only weekIndex 0
                    // resets it in loadAvailability.
                    setUiState(
                        state = createInitialState(args).copy(
                            isSistaMinutenForBackend = !currentUiState().isSistaMinutenForBackend,
                            loadingState = LoadingState.LOADING
                        )
                    )

                    placeDetails = result.value.placeDetails

                    // createInitialState has already reset currentWeekIndex to 0, so the distance
                    // is 0 and pages 0 and 1 are loaded.
                    onWeekChanged(newWeekIndex = 0)
                } else {
                    // On failure the old pages stay, page 0 is unwrapped if it holds a saved page,
                    // and a generic error snackbar is shown.
                    setUiState(
                        state = currentUiState().copy(
                            pages = currentUiState().pages.withLoadingFirstPage(false),
                            snackBarMessage = stringProvider.getString(R.string.generic_error_message),
                            loadingState = LoadingState.NONE
                        )
                    )
                }
            }
        }
    }

    // Needs at least one page, because index 0 is read and written without a check.
    private fun List<CalendarTimePickerPage>.withLoadingFirstPage(
        isLoading: Boolean,
    ): List<CalendarTimePickerPage> {
        return this.toMutableList().apply {

            // When loading, the current first page is wrapped and kept as pageToRestoreOnError.
            this[0] = if (isLoading) {
                LoadingTimePickerPage(
                    days = this[0].days,
                    startDate = this[0].startDate,
                    pageToRestoreOnError = this[0],
                )
            } else {

                // Unwraps the saved page; a loading page without a saved page, such as one from
                // withLoadingPages, stays as it is.
                if (this[0] is LoadingTimePickerPage) {
                    (this[0] as LoadingTimePickerPage).pageToRestoreOnError ?: this[0]
                } else {
                    this[0]
                }
            }
        }
    }

    // Every index must be inside the list. The pages keep their days and start date but save no
    // page to restore; a failed load turns them into ErrorTimePickerPage instead.
    private fun List<CalendarTimePickerPage>.withLoadingPages(vararg pageIndices: Int): List<CalendarTimePickerPage> {
        return this.toMutableList()
            .apply {
                pageIndices.forEach { pageIndex ->
                    this[pageIndex] = LoadingTimePickerPage(
                        days = this[pageIndex].days,
                        startDate = this[pageIndex].startDate,
                        pageToRestoreOnError = null,
                    )
                }
            }
    }

    // Suspends on the repository call, then builds the result from currentUiState() at that
    // moment, not from the state at launch, so parallel week loads do not overwrite each other's
    // pages. loadingState becomes NONE only when week 0 finishes; other weeks keep whatever
    // loading state is current.
    private suspend fun loadAvailability(
        weekIndex: Int,
        weekStartDate: OffsetDateTime
    ): PickTimeUiState {
        val availabilityResult = pickTimeRepository
            .getSlotViewStatus(
                placeId = args.placeId,
                timeZone = args.placeTimezone,
                serviceIds = args.selectedServices,
                startDate = weekStartDate,
                employeeId = args.employeeId,
                bookingId = args.bookingIdIfChangingTime,
                bundleToApplyId = args.bundleToApply?.id,
                isSistaMinuten = currentUiState().isSistaMinutenForBackend
            )

        // Slots in this week give an available page; a next slot in a later week, or a 404, gives
        // empty pages; any other server error or failure gives an error page for this week alone.
        return when (availabilityResult) {
            is NetworkResult.Success -> {
                when (val viewStatus = availabilityResult.value) {
                    is SlotsAvailableInSlotView -> {
                        // The start date and days are copied from the current page, so only the
                        // content of the page changes.
                        val currentState = currentUiState()
                        val newPages = currentState.pages.toMutableList()
                        val updatedDate = currentState.pages[weekIndex].startDate
                        val updatedDays = newPages[weekIndex].days

                        // Slots are split into rows of seven: 21 slots give 3 full rows, and 10
                        // slots give a row of 7 and a row of 3.
                        newPages[weekIndex] = AvailableTimePickerPage(
                            days = updatedDays,
                            startDate = updatedDate,
                            calendarRows = ArrayList(viewStatus.slots
                                .chunked(7) { it.toMutableList<CalendarTimeSlot?>() })
                        )

                        currentState.copy(
                            pages = newPages,
                            loadingState = if (weekIndex == 0) LoadingState.NONE else currentUiState().loadingState
                        )
                    }

                    is SlotsAvailableInFutureSlotView -> {
                        // Index of the page whose days include the date the server returned, or -1
                        // when the date falls outside the calendar.
                        val pageWithAvailability = findPageContainingDate(viewStatus.date, currentUiState().pages)

                        val currentState = currentUiState()
                        // If the next slot lies after this week, only this week becomes empty and
                        // links to that page. Otherwise, when the page is the same one, earlier or
                        // -1, this week and every later week become empty and link to the first
                        // loaded available page. Example: week 2 loads and the slot falls in week
                        // 5, so page 2 links to page 5; if the slot is outside the calendar, pages
                        // 2 through the last one become empty.
                        if (pageWithAvailability > weekIndex) {
                            currentState.copy(
                                pages = currentUiState().pages.withEmptyWeekBetweenToPageWithAvailability(
                                    weekIndex = weekIndex,
                                    linkedAvailableTimePageIndex = pageWithAvailability,
                                    isWaitlistEnabled = args.isWaitlistEnabled,
                                    pageSelectedSlotLabel = currentUiState().pages
                                        .getOrNull(pageWithAvailability)
                                        ?.let { viewStatus.date }
                                        ?.let {
                                            createSlotLabelFromSelectedTime(
                                                time = it,
                                                timeZoneId = args.placeTimezone,
                                            )
                                        },
                                    selectedEmployee = args.employeeName,
                                ),
                                loadingState = if (weekIndex == 0) LoadingState.NONE else currentUiState().loadingState
                            )
                        } else {
                            // indexOfFirst is -1 when no week has loaded as available yet; then no
                            // jump action is offered.
                            currentState.copy(
                                pages = currentUiState().pages.withEmptyWeeksAfterPage(
                                    weekIndex = weekIndex,
                                    linkedAvailableTimePageIndex = currentUiState().pages
                                        .indexOfFirst { it is AvailableTimePickerPage },
                                    isWaitlistEnabled = args.isWaitlistEnabled,
                                    selectedEmployee = args.employeeName,
                                ),
                                loadingState = if (weekIndex == 0) LoadingState.NONE else currentUiState().loadingState
                            )
                        }
                    }
                }
            }

            is NetworkResult.Error.ServerError -> {
                when (availabilityResult.code) {
                    // 404 is handled the same way as running out of availability: this week and
                    // all later weeks become empty.
                    404 -> {
                        val currentState = currentUiState()
                        currentState.copy(
                            pages = currentUiState().pages.withEmptyWeeksAfterPage(
                                weekIndex = weekIndex,
                                linkedAvailableTimePageIndex = currentUiState().pages
                                    .indexOfFirst { it is AvailableTimePickerPage },
                                isWaitlistEnabled = args.isWaitlistEnabled,
                                selectedEmployee = args.employeeName,
                            ),
                            loadingState = if (weekIndex == 0) LoadingState.NONE else currentUiState().loadingState
                        )
                    }

                    else -> {
                        // Only this week is marked as failed; the other pages keep their state.
                        val currentState = currentUiState()
                        val newPages = currentState.pages.toMutableList()
                        newPages[weekIndex] = ErrorTimePickerPage(
                            days = newPages[weekIndex].days,
                            startDate = newPages[weekIndex].startDate,
                        )

                        currentState.copy(
                            pages = newPages,
                            loadingState = if (weekIndex == 0) LoadingState.NONE else currentUiState().loadingState
                        )
                    }
                }
            }

            else -> {
                // Any result that is neither success nor server error also marks only this week as
                // failed.
                val currentState = currentUiState()
                val newPages = currentState.pages.toMutableList()
                newPages[weekIndex] = ErrorTimePickerPage(
                    days = newPages[weekIndex].days,
                    startDate = newPages[weekIndex].startDate,
                )

                currentState.copy(
                    pages = newPages,
                    loadingState = if (weekIndex == 0) LoadingState.NONE else currentUiState().loadingState
                )
            }
        }
    }

    // The date compared is the local date that toLocalDateTimeInZone gives for the place time
    // zone, not the offset date's own date. The search runs on Dispatchers.Default and returns -1
    // when no page has that day.
    private suspend fun findPageContainingDate(
        dateToFind: OffsetDateTime,
        pages: List<CalendarTimePickerPage>
    ): Int = withContext(Dispatchers.Default) {
        val zonedDateToFind =
            with(DateTimeUtils) { dateToFind.toLocalDateTimeInZone(args.placeTimezone) }.toLocalDate()
        pages.indexOfFirst { page ->
            page.days.any { day ->
                zonedDateToFind.isEqual(day.date)
            }
        }
    }

    // Overwrites every page from weekIndex to the end, including any that had already loaded. With
    // 10 pages and weekIndex 4, pages 4 to 9 become empty. Every page gets the same message and
    // action list, with no slot label and a "first available time" jump.
    private fun List<CalendarTimePickerPage>.withEmptyWeeksAfterPage(
        weekIndex: Int,
        linkedAvailableTimePageIndex: Int,
        isWaitlistEnabled: Boolean,
        selectedEmployee: String?,
    ): List<CalendarTimePickerPage> {
        return this.toMutableList()
            .apply {
                val emptyStateMessage = createEmptyWeekMessage(
                    pageSelectedSlotLabel = null,
                    selectedEmployee = selectedEmployee
                )
                val emptyStateActions = createEmptyStateActions(
                    pageWithAvailabilityIndex = linkedAvailableTimePageIndex,
                    shouldShowShowNextAvailableTimeButton = false,
                    isWaitlistEnabled = isWaitlistEnabled,
                    isEmployeeSelected = selectedEmployee != null
                )
                for (i in weekIndex..lastIndex) {
                    this[i] = EmptyTimePickerPage(
                        days = this[i].days,
                        startDate = this[i].startDate,
                        actions = emptyStateActions,
                        emptyStateText = emptyStateMessage,
                        linkedAvailableTimePageIndex = linkedAvailableTimePageIndex,
                    )
                }
            }
    }

    // Only the given week becomes empty, with a "next available" message built from the slot label
    // and a jump to the linked page.
    private fun List<CalendarTimePickerPage>.withEmptyWeekBetweenToPageWithAvailability(
        weekIndex: Int,
        linkedAvailableTimePageIndex: Int,
        isWaitlistEnabled: Boolean,
        pageSelectedSlotLabel: String?,
        selectedEmployee: String?,
    ): List<CalendarTimePickerPage> {
        return this.toMutableList()
            .apply {
                this[weekIndex] = EmptyTimePickerPage(
                    days = this[weekIndex].days,
                    startDate = this[weekIndex].startDate,
                    emptyStateText = createEmptyWeekMessage(
                        pageSelectedSlotLabel = pageSelectedSlotLabel,
                        selectedEmployee = selectedEmployee
                    ),
                    actions = createEmptyStateActions(
                        pageWithAvailabilityIndex = linkedAvailableTimePageIndex,
                        shouldShowShowNextAvailableTimeButton = true,
                        isWaitlistEnabled = isWaitlistEnabled,
                        isEmployeeSelected = selectedEmployee != null
                    ),
                    linkedAvailableTimePageIndex = linkedAvailableTimePageIndex,
                )

                // If the linked page had been marked empty before, it goes back to uninitialized
                // so that it loads again when the user reaches it.
                if (linkedAvailableTimePageIndex > -1
                    && this[linkedAvailableTimePageIndex] is EmptyTimePickerPage
                ) {
                    this[linkedAvailableTimePageIndex] = UninitializedTimePickerPage(
                        days = this[linkedAvailableTimePageIndex].days,
                        startDate = this[linkedAvailableTimePageIndex].startDate,
                    )
                }
            }
    }

    // Picks one of four texts: the slot label together with the employee, the label alone, the
    // employee alone, or neither; a period is added after the label.
    private fun createEmptyWeekMessage(
        pageSelectedSlotLabel: String?,
        selectedEmployee: String?
    ): String {
        return when {
            pageSelectedSlotLabel != null && selectedEmployee != null -> {
                stringProvider.formatString(
                    R.string.calendar_empty_week_next_available_selected_employee,
                    selectedEmployee,
                    "$pageSelectedSlotLabel."
                )
            }

            pageSelectedSlotLabel != null -> {
                stringProvider.formatString(
                    R.string.calendar_empty_week_next_available_any_employee,
                    "$pageSelectedSlotLabel."
                )
            }

            selectedEmployee != null -> {
                stringProvider.formatString(
                    R.string.calendar_empty_week_previous_available_selected_employee,
                    selectedEmployee
                )
            }

            else -> {
                stringProvider.getString(R.string.calendar_empty_week_previous_available)
            }
        }
    }

    // Converts the time into the place zone and formats it as the full weekday name and a 24-hour
    // time, so a Friday at 14:30 gives the weekday name followed by 14:30.
    private fun createSlotLabelFromSelectedTime(
        time: OffsetDateTime,
        timeZoneId: String
    ): String {
        return with(DateTimeUtils) { time.toLocalDateTimeInZone(timeZoneId) }
            .format(LESS_THAN_WEEK_CALENDAR_PAGE_LABEL_FORMATTER)
    }

    // Builds up to three actions in a fixed order: the jump, the waitlist and the employee change.
    private fun createEmptyStateActions(
        pageWithAvailabilityIndex: Int,
        shouldShowShowNextAvailableTimeButton: Boolean,
        isWaitlistEnabled: Boolean,
        isEmployeeSelected: Boolean
    ) = buildList {
        // The jump is offered only when there is a page to link to; its lambda captures the index
        // at creation time.
        if (pageWithAvailabilityIndex != -1) {
            add(
                EmptyStateAction(
                    text = if (shouldShowShowNextAvailableTimeButton) {
                        stringProvider.getString(R.string.show_next_available_time)
                    } else {
                        stringProvider.getString(R.string.show_first_available_time)
                    },
                    onClick = { onPageSelected(pageWithAvailabilityIndex) },
                )
            )

        }

        if (isWaitlistEnabled) {
            add(
                EmptyStateAction(
                    text = stringProvider.getString(R.string.add_to_waitlist),
                    onClick = ::showWaitlistBottomSheet
                )
            )
        }

        if (isEmployeeSelected) {
            add(
                EmptyStateAction(
                    text = stringProvider.getString(R.string.change_employee),
                    onClick = ::navigateToChangeEmployee
                )
            )
        }
    }

    // Opens the waitlist options for the page currently shown in the pager.
    private fun showWaitlistBottomSheet() {
        val currentPage = currentUiState().pages[currentUiState().currentWeekIndex]
        val state = currentUiState()

        // Without notification permission the user is asked for it instead of seeing the waitlist options
        val dialog: PickTimeDialog = if (permissionManager.hasNotificationPermission()) {
            // The first-available option is marked as having a future time only when the current
            // page is empty and links to a page.
            PickTimeDialog.ShowWaitlistBottomSheet(
                options = listOf(
                    WaitlistBottomSheetOptions.Weekly,
                    WaitlistBottomSheetOptions.FirstAvailableTime(
                        futureDateTimeAvailable = currentPage is EmptyTimePickerPage
                                && currentPage.linkedAvailableTimePageIndex != -1
                    )
                ),
                onOptionSelectedCallback = ::navigateToWaitlistScreen,
                hide = ::hideDialog
            )
        } else {
            PickTimeDialog.ShowPushNotificationPermissionDialog(
                { navigateToPermissionSettings() },
                ::hideDialog
            )
        }

        // No suspension happens after the state is read, so copying the earlier snapshot loses no
        // update.
        setUiState(state = state.copy(dialogToShow = dialog))
    }

    // The dialog's first callback leads here; the screen then opens the permission settings and
    // marks the action as handled.
    private fun navigateToPermissionSettings() {
        setUiState(
            state = currentUiState().copy(
                navigationAction = PickTimeNavigation.PermissionSettingsScreen(
                    markAsHandled = ::onNavigationActionHandled
                )
            )
        )
    }

    // Employee selection is limited to the dates of the current page. The last page can hold fewer
    // than seven days, because the days are chunked into sevens, and first() throws if a page has
    // no days.
    private fun navigateToChangeEmployee() {
        val state = currentUiState()
        Timber.d(
            "navigateToChangeEmployee: currentWeekIndex=%d, week=%d",
            state.currentWeekIndex,
            state.weekNumber
        )

        val weeksToHandle = state.pages[state.currentWeekIndex]

        setUiState(
            state = currentUiState().copy(
                navigationAction = PickTimeNavigation.ChangeEmployeeScreen(
                    model = ChangeEmployeeModel(
                        employeesSource = ChangeEmployeesSource.REMOTE,
                        fromDate = weeksToHandle.days.first().date,
                        toDate = weeksToHandle.days.last().date,
                    ),
                    markAsHandled = ::onNavigationActionHandled
                )
            )
        )
    }

    // Weekly covers the current page's week; any other option covers from now in the place zone to
    // three months later. Both ends are set to 23:59:59 before conversion, so a week starting on
    // the 3rd gives 00:00 on the 3rd to 23:59:59 on the 9th.
    private fun navigateToWaitlistScreen(
        selectedWaitlistOption: WaitlistBottomSheetOptions
    ) {
        val datesToHandle = if (selectedWaitlistOption is WaitlistBottomSheetOptions.Weekly) {
            val state = currentUiState()
            val startDate = state.pages[state.currentWeekIndex].startDate.toLocalDate()
            val endDate = startDate.plusDays(6)
            // The end starts at 00:00 here and is moved to the last second of the day when the
            // interval is built.
            startDate.atStartOfDay() to endDate.atTime(LocalTime.MIDNIGHT)
        } else {
            // The current time is read in the place's zone and then placed in the place's
            // zone.
            val startDate = LocalDateTime.now(TimeZone.getTimeZone(args.placeTimezone).toZoneId())
            // Three calendar months from now, for example the 15th becomes the 15th three months
            // later.
            val endDate = startDate.plusMonths(3)
            startDate to endDate
        }

        // Place, services, employee and the zone used for the offsets are taken from
        // bookingFlowManager, not from args.
        val (start, end) = datesToHandle
        val waitlistRequest = WaitlistRequest(
            bookingFlowManager.getPlaceId(),
            bookingFlowManager.getSelectedServiceIds(),
            bookingFlowManager.getSelectedEmployeeId(),
            selectedWaitlistOption.type.type,
            WaitlistInterval(
                with(DateTimeUtils) { start.toOffsetDateTimeInZone(bookingFlowManager.getTimeZone()) },
                with(DateTimeUtils) { end.withHour(23).withMinute(59).withSecond(59).withNano(0).toOffsetDateTimeInZone(bookingFlowManager.getTimeZone()) }
            )
        )

        // The sheet is closed in the same state change that starts the navigation.
        setUiState(
            state = currentUiState().copy(
                navigationAction = PickTimeNavigation.WaitlistConfirmationScreen(
                    model = WaitlistApplyModel(null, waitlistRequest),
                    markAsHandled = ::onNavigationActionHandled
                ),
                dialogToShow = null
            )
        )
    }

    /**
     * When a booking's time is being changed the new time is confirmed first; otherwise the slot
     * goes into the booking flow for one person, as the place page books a slot, and checkout opens.
     */
    fun selectTime(slot: AvailableCalendarSlot) {
        // A booking id in args means an existing booking is being moved rather than a new one
        // created.
        val bookingId = args.bookingIdIfChangingTime
        if (bookingId != null) {
            // transport keeps the slot's offset time for the request, and display is the
            // place-local time for the dialog.
            val data = ChangeTimeData(
                bookingId = bookingId,
                transport = slot.date,
                display = with(DateTimeUtils) { slot.date.toLocalDateTimeInZone(args.placeTimezone) },
            )
            setUiState(
                state = currentUiState().copy(
                    dialogToShow = PickTimeDialog.AskToConfirmTimeChange(data, ::onChangeTimeConfirmed, ::hideDialog)
                )
            )
            return
        }
        // The slot is stored with its single employee and a count of 1 before checkout is
        // prepared, in that order.
        bookingFlowManager.setSlotInfo(BookingFlowSlotInfo(slot.date, listOf(slot.employeeId), 1))
        bookingFlowManager.prepareCheckout(null)
        setUiState(
            state = currentUiState().copy(
                navigationAction = PickTimeNavigation.CheckoutScreen(markAsHandled = ::onNavigationActionHandled)
            )
        )
    }

    // Closes the dialog and shows loading before the request; on both outcomes loading is cleared
    // and a snackbar is set.
    fun onChangeTimeConfirmed(data: ChangeTimeData) {
        setUiState(state = currentUiState().copy(dialogToShow = null, loadingState = LoadingState.LOADING))

        viewModelScope.launch {
            val result = pickTimeRepository.api.changeBookingTime(
                ChangeBookingTimeRequest(
                    bookingId = data.bookingId,
                    newTime = data.transport,
                )
            )
            setUiState(
                state = if (result is NetworkResult.Success) {
                    // On success the screen goes back and shows the success message; markAsHandled
                    // clears the action afterwards.
                    currentUiState().copy(
                        navigationAction = PickTimeNavigation.BackToPreviousScreen(
                            markAsHandled = ::onNavigationActionHandled,
                        ),
                        snackBarMessage = stringProvider.getString(R.string.change_booking_success_message),
                        loadingState = LoadingState.NONE
                    )
                } else {
                    currentUiState().copy(
                        snackBarMessage = stringProvider.getString(R.string.change_booking_time_error_dialog_message),
                        loadingState = LoadingState.NONE
                    )
                }
            )
        }
    }

    // Kept in the companion so that uiState can be initialized with it, and it is called again on
    // the toggle.
    companion object {
        /**
         * Builds one uninitialized page for each seven days from calendarStartDate to
         * latestPossibleDate; nothing is fetched here.
         */
        fun createInitialState(args: PickTimeArgs): PickTimeUiState {
            val startDateForPeriod = args.calendarStartDate
            val endDateForPeriod = startDateForPeriod.plusDays(6)
            val completeEndDate = args.latestPossibleDate

            // Today in the place zone, passed to toCalendarDay for every day.
            val currentDate = LocalDate.now(TimeZone.getTimeZone(args.placeTimezone).toZoneId())

            // Both ends are moved to noon first, so a shift of less than twelve hours into the
            // place zone cannot move the date onto a neighbouring day.
            val calendarDays = datesBetween(
                with(DateTimeUtils) { startDateForPeriod.withHour(12).toLocalDateTimeInZone(args.placeTimezone) },
                with(DateTimeUtils) { completeEndDate.withHour(12).toLocalDateTimeInZone(args.placeTimezone) }
            ).map { date -> date.toCalendarDay(currentDate) }

            // hasPreviousWeeks and hasFutureWeeks stay false until the first onWeekChanged, and
            // totalAmountOfWeeks comes from args rather than from the page count.
            return PickTimeUiState(
                dateInterval = startDateForPeriod.toPresentableDateInterval(endDateForPeriod),
                weekNumber = startDateForPeriod.get(WeekFields.ISO.weekOfWeekBasedYear()),
                totalAmountOfWeeks = args.totalAmountOfWeeks,
                currentWeekIndex = 0,
                pages = calendarDays
                    .chunked(7)
                    .mapIndexed { index, days ->
                        UninitializedTimePickerPage(
                            days = days,
                            startDate = startDateForPeriod.plusWeeks(index.toLong()).startOfDay(),
                        )
                    },
                snackBarMessage = null,
                dialogToShow = null,
                navigationAction = null,
                loadingState = LoadingState.NONE,
                isInSistaMinutenMode = args.startFromSistaMinuten,
                isSistaMinutenForBackend = args.startFromSistaMinuten,
                hasPreviousWeeks = false,
                hasFutureWeeks = false,
            )
        }
    }
}
