/*
 * Runs a week-by-week time picker for booking. It keeps one CalendarWeekInfo and one seven-date
 * list per bookable week and fetches availability one week at a time. makeAvailabilityRequest
 * marks a week IN_PROGRESS, works out its date range and calls the repository on the main
 * dispatcher; applyAvailability or setWeekError then stores the week's new state and emits
 * weekChangedEvent for the UI. After a slot is chosen, makeBookingSummaryRequest saves it in the
 * booking flow manager and fetches a summary, and the loading listener then either navigates on or
 * asks for a payment force-update. weekInfos is guarded by weekInfoLock, and weekDays by
 * weekDaysLock.
 */
package se.soltador.app.screen.booking.pitcktime

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Availability
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.extensions.capitalize
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.api.booking.BookingSummaryResponse
import se.soltador.app.retrofit.api.booking.ChangeBookingTimeRequest
import se.soltador.app.retrofit.api.booking.PlaceAvailabilityCall
import se.soltador.app.retrofit.helper.LoadingRequestHelper
import se.soltador.app.retrofit.helper.LoadingRequestListener
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.paymentforceupdate.PaymentForceUpdateModel
import se.soltador.app.screen.booking.pitcktime.adapter.CalendarWeekDayListable
import se.soltador.app.screen.booking.pitcktime.adapter.CalendarWeekSlotListable
import se.soltador.app.screen.booking.pitcktime.adapter.CalendarWeekSlotListable.CalendarWeekEmptySlotListable
import se.soltador.app.screen.booking.pitcktime.adapter.CalendarWeekSlotListable.CalendarWeekVisibleSlotListable
import se.soltador.app.screen.common.viewmodel.BaseAnalytics.Companion.trackErrorShown
import se.soltador.app.screen.common.viewmodel.BaseViewModel
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import timber.log.Timber
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.LinkedList

internal class PickTimeViewModel(
    app: BokaApplication,
    private val model: PickTimeModel,
) : BaseViewModel(app) {

    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val bookingRepository = DependencyProvider.provideBookingRepository()

    val placeholderState = mutableStateOf(emptyList<Any>())

    /**
     * Always at least one week: a bookAheadCount of 0 or less gives 1, and 4 gives weeks 0 to 3.
     */
    val weekCount = if (model.bookAheadCount <= 0) 1 else model.bookAheadCount
    /**
     * Only the selected week triggers analytics in setWeekError and trackWeekChanged; selectedSlot
     * is what makeBookingSummaryRequest books.
     */
    var selectedWeekIndex = 0
    var selectedSlotIndex: Int? = null
    var selectedDayIndex: Int? = null
    var selectedSlot: CalendarWeekVisibleSlotListable? = null

    val navigateBackEvent by lazy { LiveEvent<Unit>() }
    val navigateNextEvent by lazy { LiveEvent<Unit>() }
    val errorMessageEvent by lazy { LiveEvent<Int?>() }
    val paymentForceUpdateEvent by lazy { LiveEvent<PaymentForceUpdateModel>() }
    val weekDaysEvent by lazy { LiveEvent<ArrayList<List<CalendarWeekDayListable>>>() }
    val weekChangedEvent by lazy { LiveEvent<CalendarWeekInfo>() }
    val slotSelectedEvent by lazy { LiveEvent<Pair<CalendarWeekVisibleSlotListable, Int?>?>() }
    val availabilityEvent by lazy { LiveEvent<Availability>() }
    val employeeEvent by lazy { LiveEvent<Int?>() }
    val summaryEvent by lazy { LiveEvent<Unit>() }

    val loadingEvent by lazy { LiveEvent<Boolean>() }
    private val errorEvent by lazy { LiveEvent<Boolean>() }
    val dialogEvent by lazy { LiveEvent<String>() }
    val messageResourceEvent by lazy { LiveEvent<Int?>() }

    /**
     * Built on first access, and only if the listener is still set then; once it is null, every
     * helper call is skipped through the safe call.
     */
    private val loadingRequestHelper: LoadingRequestHelper? by lazy {
        bookingSummaryLoadingRequestListener?.let { LoadingRequestHelper(it) }
    }

    private val pendingWeekIndices by lazy { LinkedList<Int>() }

    private val weekInfoLock by lazy { Any() }

    private val weekDaysLock by lazy { Any() }
    private val pendingWeeksLock by lazy { Any() }

    /**
     * Captured once at construction, so "today" and week 0 do not move if the screen stays open
     * past midnight.
     */
    private val today = DateTimeUtils.nowOffsetDateTime().toLocalDate()

    /**
     * One INITIAL entry per week, each at the index equal to its weekIndex; entries are replaced
     * as a whole, never removed.
     */
    private val weekInfos = ArrayList<CalendarWeekInfo>(weekCount).apply {
        repeat(weekCount) { weekIndex ->
            add(
                CalendarWeekInfo(
                    weekIndex = weekIndex,
                    status = WeekInfoStatus.INITIAL,
                    slotListables = emptyList(),
                )
            )
        }
    }

    /**
     * Starts empty per week; fillWeekDays fills each list on first use.
     */
    private val weekDays = ArrayList<List<LocalDate>>(weekCount).apply {
        repeat(weekCount) { add(emptyList()) }
    }

    /**
     * Lets trackWeekChanged skip the first load of the selected week, so only later week changes
     * are logged.
     */
    private var isFirstLoad = true

    internal val analytics = PickTimeAnalytics(analyticsManager, object : PickTimeAnalyticsDataSource {

        override fun getCompanyInfoAnalytics(): CompanyInfoAnalytics =
            bookingFlowManager.getCompanyInfoAnalytics()

        override fun getBookingFlowStartingPoint(): BookingFlowStartingPoint? =
            bookingFlowManager.getStartingPoint()

    })

    /**
     * Assigned in makeBookingSummaryRequest before finishLoading; onLoadingStopped reads it, so
     * reading it before any summary request would throw UninitializedPropertyAccessException.
     */
    private lateinit var bookingSummaryNetworkResult: NetworkResult<BookingSummaryResponse>

    private var bookingSummaryLoadingRequestListener: LoadingRequestListener? = object : LoadingRequestListener {

        override fun onLoadingStarted() {
            loadingEvent.setValue(true)
        }

        // A successful result with a null body is handled as a server error without a result; a
        // network error only clears the loading and error state.
        override fun onLoadingStopped() {
            when (val networkResult = bookingSummaryNetworkResult) {
                is NetworkResult.Success -> {
                    val bookingSummaryResponse = networkResult.value
                    if (bookingSummaryResponse == null) {
                        showServerError(null)
                    } else {
                        loadingEvent.setValue(false)
                        errorEvent.setValue(false)

                        // Mark the selected week for refresh
                        synchronized(weekInfoLock) {
                            // refreshData = true lets makeAvailabilityRequest fetch this week
                            // again even when another week reported no availability, because that
                            // shortcut requires refreshData to be false.
                            weekInfos[selectedWeekIndex] = CalendarWeekInfo(
                                weekIndex = selectedWeekIndex,
                                status = WeekInfoStatus.INITIAL,
                                slotListables = emptyList(),
                                refreshData = true
                            )
                        }

                        bookingFlowManager.savePlaceInfo(bookingSummaryResponse)

                        val totalPrice = bookingSummaryResponse.totalPrice
                        // Payment options count as missing only for a ByPaymentOption price whose
                        // noPaymentOptionExist flag is set; every other TotalPrice kind proceeds
                        // to the next step.
                        val gotPaymentOptionsAvailable = !(
                            totalPrice is TotalPrice.ByPaymentOption &&
                                totalPrice.noPaymentOptionExist
                            )

                        if (gotPaymentOptionsAvailable) {
                            bookingFlowManager.saveCartServices(bookingSummaryResponse.services)
                            navigateNextEvent.setValue(Unit)
                        } else {
                            paymentForceUpdateEvent.setValue(
                                PaymentForceUpdateModel(
                                    bookingFlowManager.getCompanyInfoAnalytics()
                                )
                            )
                        }
                    }
                }

                is NetworkResult.Error.ServerError -> {
                    showServerError(networkResult)
                }

                is NetworkResult.Error.NetworkError -> {
                    loadingEvent.setValue(false)
                    errorEvent.setValue(false)
                }
            }
        }
    }

    override fun onCleared() {
        // The lazy helper is read before the listener is cleared, so it is built if needed and
        // then unregistered.
        loadingRequestHelper?.unregisterListener()
        bookingSummaryLoadingRequestListener = null
    }

    private fun ensureWeekDays(weekIndex: Int) {
        // Week 0 starts at the start of the current week. Week N starts N * 7 days after it, so
        // week 2 starts 14 days after week 0.
        fillWeekDays(0, startOfCurrentWeek)
        // Callers hold weekDaysLock. Week 0 is the anchor, so week 3 starts 21 days after the
        // Monday of the current week.
        val startDate = weekDays.first().first().plusDays(weekIndex * 7L)
        fillWeekDays(weekIndex, startDate)
    }

    private fun fillWeekDays(weekIndex: Int, weekStart: LocalDate) {
        // Dates are filled once; later calls keep the first result, which keeps the dates stable
        // for the slot grid built from them.
        if (weekDays[weekIndex].isNotEmpty()) return
        weekDays[weekIndex] = buildList { repeat(7) { add(weekStart.plusDays(it.toLong())) } }
    }

    /**
     * Returns the first week with a visible slot, searching weeks 0 up to query (earliest first)
     * or weeks after query. Only indices 0 to 6, the grid's first row, are checked, so the slot
     * index found is also the day index. For example, query 1 with weekCount 4 and searchFromStart
     * false checks week 2, then week 3.
     */
    fun findAdjacentSlot(
        query: Int,
        searchFromStart: Boolean,
    ): SlotIdentifier? {
        var resultWeekIndex = -1
        var resultSlotIndex = -1

        synchronized(weekInfoLock) {
            val range = if (searchFromStart) {
                0 until query
            } else {
                (query + 1) until weekInfos.size
            }

            for (currentWeekIndex in range) {
                val weekInfo = weekInfos[currentWeekIndex]

                if (weekInfo.status == WeekInfoStatus.AVAILABLE_SLOTS && weekInfo.slotListables.isNotEmpty()) {
                    for (slotIndex in 0 until DateTimeUtils.NUM_DAYS_IN_A_WEEK) {
                        if (weekInfo.slotListables[slotIndex] is CalendarWeekVisibleSlotListable) {
                            resultWeekIndex = currentWeekIndex
                            resultSlotIndex = slotIndex
                            break
                        }
                    }

                    // Ends the outer week loop once a slot is found.
                    if (resultWeekIndex != -1 && resultSlotIndex != -1) {
                        break
                    }
                }
            }
        }

        return if (resultWeekIndex != -1 && resultSlotIndex != -1) {
            SlotIdentifier(resultWeekIndex, resultSlotIndex)
        } else {
            null
        }
    }

    val startOfCurrentWeek: LocalDate
        get() = today.minusDays(today.dayOfWeek.value - 1L)

    fun getWeekDate(weekIndex: Int): LocalDate? = synchronized(weekInfoLock) {
        // Non-null only for weeks stored from AvailabilityInFuture, and then it holds the
        // converted future date.
        weekInfos[weekIndex].futureDateTime
    }

    /**
     * Builds the seven day headers. A day is marked as having slots only when its week is
     * AVAILABLE_SLOTS with a non-empty grid.
     */
    fun buildWeekDayItems(weekIndex: Int): ArrayList<CalendarWeekDayListable> {
        val result = arrayListOf<CalendarWeekDayListable>()

        synchronized(weekDaysLock) {
            ensureWeekDays(weekIndex)
            val weekInfo = synchronized(weekInfoLock) { weekInfos[weekIndex] }
            val hasSlots = weekInfo.status == WeekInfoStatus.AVAILABLE_SLOTS && weekInfo.slotListables.isNotEmpty()

            weekDays[weekIndex].forEachIndexed { index, date ->
                val isToday = date.isEqual(today)
                val dayName = if (isToday) {
                    resources.getString(R.string.today).capitalize()
                } else {
                    FormatUtils.formatDayNameDefaults(date)
                }
                // Reading index 0 to 6 means reading the grid's first row. That is enough, because
                // each day's real slots come before its padding, so any day with a slot has one in
                // row 0.
                val hasAvailableSlot = hasSlots && weekInfo.slotListables[index] is CalendarWeekVisibleSlotListable
                val isCampaignSlot = hasAvailableSlot &&
                    (weekInfo.slotListables[index] as CalendarWeekVisibleSlotListable)
                        .availabilitySlot
                        .isCampaignAvailable

                result += CalendarWeekDayListable(
                    dayOfWeek = dayName,
                    dayOfMonth = date.dayOfMonth,
                    hasTimeSlots = hasAvailableSlot,
                    isCurrentDay = isToday,
                    isCampaignAvailable = isCampaignSlot
                )
            }
        }

        return result
    }

    /**
     * Stores an empty ERROR state, which makeAvailabilityRequest will retry only when allowRetry
     * is set; the error is tracked only for the selected week.
     */
    private fun setWeekError(
        weekIndex: Int,
        networkResult: NetworkResult.Error.ServerError?,
    ) {
        synchronized(weekInfoLock) {
            weekInfos[weekIndex] = CalendarWeekInfo(
                weekIndex = weekIndex,
                status = WeekInfoStatus.ERROR,
                slotListables = emptyList(),
            )
        }

        notifyWeekChanged(weekIndex)

        if (weekIndex == selectedWeekIndex) {
            analytics.trackErrorShown(networkResult)
        }
    }

    private fun notifyWeekChanged(index: Int) {
        val weekInfo = synchronized(weekInfoLock) { weekInfos[index] }
        weekChangedEvent.setValue(weekInfo)
    }

    /**
     * Turns one week's availability into a row-major grid with seven columns, one per weekday, and
     * stores it with its status.
     */
    private fun applyAvailability(
        weekIndex: Int,
        availability: Availability?,
        isSwipeNavigation: Boolean,
    ) {
        if (availability == null) {
            setWeekError(weekIndex, null)
            return
        }

        // Only AvailabilityAtHand yields slots; the other three kinds are stored as EMPTY_SLOTS
        // with an empty grid.
        val status = when (availability) {
            is Availability.AvailabilityAtHand -> WeekInfoStatus.AVAILABLE_SLOTS
            is Availability.AvailabilityInFuture,
            is Availability.AvailabilityNone,
            is Availability.AvailabilityListView,
            -> WeekInfoStatus.EMPTY_SLOTS
        }

        // Build slot listables for AvailabilityAtHand
        val slotListables: List<CalendarWeekSlotListable> = if (availability is Availability.AvailabilityAtHand) {
            val weekDaysInWeek: List<LocalDate>
            synchronized(weekDaysLock) {
                ensureWeekDays(weekIndex)
                weekDaysInWeek = weekDays[weekIndex]
            }

            // Group slots by day
            val slotsByDay = Array(DateTimeUtils.NUM_DAYS_IN_A_WEEK) { mutableListOf<CalendarWeekSlotListable>() }

            availability.availableSlots.forEach { slot ->
                // Select only a single random employee id for the slot

                val employeeId = slot.employeeIds.random()

                // The slot start is converted to a date in the place's timezone and matched
                // against the week's dates; slots falling outside the week give -1 and are
                // dropped.
                val dayIndex = weekDaysInWeek.indexOf(
                    with(DateTimeUtils) { slot.fromDateTime.toLocalDateInZone(availability.placeTimezone) }
                )
                if (dayIndex != -1) {
                    // The copy keeps only the chosen employee and that employee's price, so later
                    // steps see a single employee per slot.
                    slotsByDay[dayIndex] += CalendarWeekVisibleSlotListable(
                        availability.placeTimezone,
                        slot.copy(employeeIds = listOf(employeeId), employeePrices = slot.employeePrices?.filterKeys { it == employeeId })
                    )
                }
            }

            // Find the max number of slots in any day
            val maxSlotsPerDay = slotsByDay.maxByOrNull { it.size }?.size ?: 0

            // Pad each day's list to the same length
            slotsByDay.forEach { daySlots ->
                while (daySlots.size < maxSlotsPerDay) {
                    daySlots += CalendarWeekEmptySlotListable
                }
            }

            // Now interleave into rows
            buildList {
                // After padding, every day has the max size, so day 0's size is the row count;
                // with no slots at all the grid is empty.
                for (rowIndex in 0 until slotsByDay[0].size) {
                    slotsByDay.forEach { dayList ->
                        add(dayList[rowIndex])
                    }
                }
            }
        } else {
            emptyList()
        }

        // The future date uses the booking flow timezone, unlike the slot matching above, which
        // uses the place's timezone.
        val inFutureDate = (availability as? Availability.AvailabilityInFuture)
            ?.let { with(DateTimeUtils) { it.dateTime.toLocalDateInZone(bookingFlowManager.getTimeZone()) } }

        val notifyWeeks = mutableListOf<Int>()
        // Campaign info is attached only when at least one visible slot is a campaign slot.
        val campaignInfo = if (slotListables.any { it is CalendarWeekVisibleSlotListable && it.availabilitySlot.isCampaignAvailable })
            model.campaignInfo
        else null

        synchronized(weekInfoLock) {
            // Only a definite no-availability result clears the refresh marks on the following
            // weeks.
            if (availability is Availability.AvailabilityNone) {
                clearFollowingSelections(weekIndex)
            }

            weekInfos[weekIndex] = CalendarWeekInfo(
                weekIndex = weekIndex,
                status = status,
                slotListables = slotListables,
                futureDateTime = inFutureDate,
                campaignInfo = campaignInfo
            )

            // On swipe navigation, pending weeks other than this one that are EMPTY_SLOTS are
            // collected so the UI is told about them again.
            if (isSwipeNavigation) {
                synchronized(pendingWeeksLock) {
                    pendingWeekIndices.forEach { pendingIndex ->
                        if (pendingIndex != weekIndex && weekInfos[pendingIndex].status == WeekInfoStatus.EMPTY_SLOTS) {
                            notifyWeeks += pendingIndex
                        }
                    }
                }
            }
        }

        // Events are emitted after the lock is released; each one reads a fresh snapshot through
        // notifyWeekChanged.
        notifyWeekChanged(weekIndex)
        Timber.d("notifyWeeks: $notifyWeeks")
        notifyWeeks.forEach { notifyWeekChanged(it) }

        trackWeekChanged(weekIndex)
    }


    private fun showServerError(networkState: NetworkResult.Error.ServerError?) {
        loadingEvent.setValue(false)
        errorEvent.setValue(true)
        analytics.trackErrorShown(networkState)
    }

    /**
     * Does nothing without a selected slot or with an empty employee list.
     */
    fun makeBookingSummaryRequest(selectedEmployeeId: Int?) {
        val employeeIds = this.selectedSlot?.availabilitySlot?.employeeIds ?: return

        if (employeeIds.isEmpty()) return

        this.selectedSlot?.let { slot ->

            viewModelScope.launch(Dispatchers.Main) {
                loadingRequestHelper?.startLoading(true)

                val slotData = slot.availabilitySlot
                val slotInfo = BookingFlowSlotInfo(slotData.capacity, slotData.fromDateTime, employeeIds)

                bookingFlowManager.apply {
                    saveSelectedTimeSlot(slotInfo)

                    saveSelectedEmployeeId(selectedEmployeeId)
                }

                // A null selectedEmployeeId falls back to slotInfo.defaultEmployeeId. The result
                // is assigned before finishLoading so that the listener can read it.
                bookingSummaryNetworkResult = bookingRepository.getBookingSummary(
                    BookingSummaryRequest(
                        bookingFlowManager.fetchPlaceId(),
                        selectedEmployeeId ?: slotInfo.defaultEmployeeId,
                        bookingFlowManager.fetchServiceIds(),
                        slot.availabilitySlot.fromDateTime,
                        bookingFlowManager.getAddonIds(),
                        bundleId = bookingFlowManager.getBundleToApply()?.bundleId
                    )
                )

                loadingRequestHelper?.finishLoading(true)
            }
        }
    }

    /**
     * Changes an existing booking's time; success shows a message and navigates back, any other
     * result shows an error message and stops loading.
     */
    fun handleUserConfirmedNewTimeSelection(bookingId: Int, newDateTime: OffsetDateTime) {
        viewModelScope.launch {
            val result = bookingRepository.changeBookingTime(ChangeBookingTimeRequest(bookingId, newDateTime))
            if (result is NetworkResult.Success) {
                messageResourceEvent.setValue(R.string.change_booking_success_message)
                navigateBackEvent.setValue(Unit)
            } else {
                messageResourceEvent.setValue(R.string.change_booking_time_error_dialog_message)
                loadingEvent.setValue(false)
            }
        }
    }

    /**
     * Runs under weekInfoLock. It does nothing unless some week has refreshData set, and then it
     * clears the flag only on weeks after weekIndex, so those weeks can again take the
     * no-availability shortcut in makeAvailabilityRequest.
     */
    private fun clearFollowingSelections(weekIndex: Int) {
        if (weekInfos.isEmpty()) return
        if (weekInfos.none { it.refreshData }) {
            return
        }

        ((weekIndex + 1) until weekInfos.size).forEach { index ->
            if (weekInfos[index].refreshData) {
                weekInfos[index] = weekInfos[index].copy(refreshData = false)
            }
        }
    }

    /**
     * Logs WEEK_CHANGED only for the selected week, never on its first load, and only once the
     * week's status is AVAILABLE_SLOTS or EMPTY_SLOTS.
     */
    private fun trackWeekChanged(weekIndex: Int) {
        if (weekIndex != selectedWeekIndex) return

        if (isFirstLoad) {
            isFirstLoad = false
            return
        }

        var hasLoadedAvailability = false
        var hasAvailableSlots = false
        synchronized(weekInfoLock) {
            val status = weekInfos[weekIndex].status
            hasLoadedAvailability = status == WeekInfoStatus.AVAILABLE_SLOTS || status == WeekInfoStatus.EMPTY_SLOTS
            hasAvailableSlots = hasLoadedAvailability && weekInfos[weekIndex].slotListables.isNotEmpty()
        }

        if (!hasLoadedAvailability) {
            return
        }

        analytics.analyticsManager.logScreenEvent(
            Analytic.Event.WEEK_CHANGED,
            Analytic.Screen.BOOKING_STEP_CHOOSE_TIME,
            AnalyticEntity(
                Analytic.Property.AVAILABLE_SLOTS,
                if (hasAvailableSlots) {
                    Analytic.Value.TRUE
                } else {
                    Analytic.Value.FALSE
                }
            )
        )
    }

    /**
     * The guard and the IN_PROGRESS mark happen under one lock, so a second non-swipe request for
     * the same week sees IN_PROGRESS and returns.
     */
    fun makeAvailabilityRequest(
        weekIndex: Int,
        isSwipeNavigation: Boolean = false,
        allowRetry: Boolean = false,
    ) {
        synchronized(weekInfoLock) {
            // A retry of an ERROR week with allowRetry skips both guards below and always fetches.
            if (!(allowRetry && weekInfos[weekIndex].status == WeekInfoStatus.ERROR)) {
                // Another week already reported no availability at all, so none is requested for this one
                if (!isSwipeNavigation &&
                    !weekInfos[weekIndex].refreshData &&
                    weekInfos[weekIndex].status == WeekInfoStatus.INITIAL &&
                    weekInfos.any { it.status == WeekInfoStatus.EMPTY_SLOTS && it.futureDateTime == null }
                ) {
                    // applyAvailability takes weekInfoLock again on this thread; JVM monitors are
                    // reentrant, so this nested lock does not block.
                    applyAvailability(weekIndex, Availability.AvailabilityNone, false)
                    return
                }

                // A non-swipe request only fetches an INITIAL week; a swipe request fetches again
                // whatever the week's status is.
                if (!isSwipeNavigation && weekInfos[weekIndex].status != WeekInfoStatus.INITIAL) {
                    return
                }
            }

            weekInfos[weekIndex] =
                weekInfos[weekIndex].copy(status = WeekInfoStatus.IN_PROGRESS, refreshData = false)
        }

        val weekStart: LocalDate
        val weekEnd: LocalDate
        synchronized(weekDaysLock) {
            ensureWeekDays(weekIndex)
            weekStart = weekDays[weekIndex].first()
            weekEnd = weekDays[weekIndex].last()
        }

        // The reschedule id is sent only while rescheduling; otherwise the request gets null.
        val availableSlotId = if (bookingFlowManager.isRescheduling()) {
            bookingFlowManager.getBookingRescheduleId()
        } else {
            null
        }

        viewModelScope.launch(Dispatchers.Main) {
            val viewTimeZone = bookingFlowManager.getTimeZone()
            // The range runs from midnight at the start of the week's first day to midnight after
            // its last day, in the flow timezone; a Monday-to-Sunday week ends at the next Monday
            // 00:00.
            val fromDate = DateTimeUtils.toOffsetDateTime(weekStart.atStartOfDay(), viewTimeZone)
            val toDate = DateTimeUtils.toOffsetDateTime(weekEnd.plusDays(1).atStartOfDay(), viewTimeZone)

            val request = PlaceAvailabilityCall.Request(
                bookingFlowManager.fetchPlaceId(),
                bookingFlowManager.fetchServiceIds(),
                fromDate,
                toDate,
                availableSlotId,
                bookingFlowManager.getCampaignId().takeIf { model.isChangingTime },
                bookingFlowManager.getBundleToApply()?.bundleId
            )

            // A ServerError is tracked with its result; any other failure is stored as a week
            // error without one.
            val result = bookingRepository.getPlaceAvailability(this, request)

            if (result is NetworkResult.Success) {
                applyAvailability(weekIndex, result.data, isSwipeNavigation)
            } else if (result is NetworkResult.Error.ServerError) {
                setWeekError(weekIndex, result)
            } else {
                setWeekError(weekIndex, null)
            }
        }
    }
}
