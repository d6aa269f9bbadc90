/*
 * Backs a booking time picker: it builds seven-day calendar pages from the arguments, then fills
 * pages with available slots week by week from the repository. Every write replaces the whole
 * PickTimeUiState held in a Compose MutableState, so observers recompose on each change. Each
 * coroutine reads uiState only when its request returns and builds its update from that state. A
 * slot click fetches a booking summary, passes it to the booking flow manager and then flags
 * proceedToCheckout. Confirming a time change calls the change-time API and flags hasChangedTime
 * on success.
 */
package se.soltador.app.screen.booking.v2.picktime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.repository.booking.CheckoutRepository
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.api.booking.ChangeBookingTimeRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.pitcktime.ChangeTimeData
import se.soltador.app.screen.booking.pitcktime.PickTimeAnalytics
import se.soltador.app.screen.booking.pitcktime.PickTimeAnalyticsDataSource
import se.soltador.app.screen.booking.v2.picktime.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.v2.picktime.model.AvailableTimePickerPage
import se.soltador.app.screen.booking.v2.picktime.model.SlotsAvailableInFutureSlotView
import se.soltador.app.screen.booking.v2.picktime.model.SlotsAvailableInSlotView
import se.soltador.app.screen.booking.v2.picktime.model.UninitializedTimePickerPage
import se.soltador.design.components.calendar.CalendarDay
import se.soltador.design.components.calendar.PresentableDateInterval
import se.soltador.design.mp.components.util.LoadingState

/**
 * All booking inputs come from args; nothing here changes them after construction.
 */
class PickTimeViewModelV2(
    private val args: PickTimeArgs,
) : ViewModel() {

    /**
     * Serves both the weekly slot lookups and, through its api, the change-booking-time call.
     */
    private val repository = PickTimeRepository()

    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val checkoutRepository = CheckoutRepository()
    private val analyticsManager = DependencyProvider.provideAnalyticsManager()

    /**
     * Assigned once in init, before any coroutine runs, because loadAvailability reads uiState
     * through this holder.
     */
    private val uiStateHolder: MutableState<PickTimeUiState>

    /**
     * Callers outside the class can only read; every update inside is a copy of the current value.
     */
    var uiState: PickTimeUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * The data source reads args on each call, so events always carry the place and starting point
     * this screen was opened with.
     */
    private val analytics = PickTimeAnalytics(
        analyticsManager,
        object : PickTimeAnalyticsDataSource {
            override fun getCompanyInfoAnalytics(): CompanyInfoAnalytics {
                return CompanyInfoAnalytics(
                    args.placeId,
                    args.placeName,
                    args.placeSource,
                )
            }

            override fun getBookingFlowStartingPoint(): BookingFlowStartingPoint? {
                return args.bookingFlowStartingPoint
            }
        }
    )

    init {
        // The range runs from the start date to six days later inclusive, so it covers seven
        // dates. A start on the 3rd is shown as the 3rd to the 9th.
        val initialRange = args.calendarStartDate..args.calendarStartDate.plusDays(6)

        // LocalDate.now() uses the device's default zone, while the date list is built with the
        // place timezone.
        val today = LocalDate.now()

        val initialDates =
            datesBetween(args.calendarStartDate, args.latestPossibleDate, args.placeTimezone)
        val allDays = initialDates.map {
            CalendarDay(
                weekDay = it.dayOfWeek,
                dayInMonth = it.dayOfMonth,
                month = it.month,
                date = it,
                isInThePast = it.isBefore(today),
                today = it.isEqual(today),
            )
        }

        val initialRangeStart = initialRange.start
        val initialRangeEnd = initialRange.endInclusive
        // WEEKS.between counts whole weeks and drops the remainder, so a start on the 1st and a
        // latest date on the 20th (19 days) gives 2. Pages are the days chunked by seven, so 17
        // days give pages of 7, 7 and 3, and page i starts i weeks after the start date.
        // hasFutureWeeks is true only when there is more than one page.
        uiStateHolder = mutableStateOf(
            PickTimeUiState(
                dateInterval = PresentableDateInterval(
                    startDay = initialRangeStart.dayOfMonth,
                    startMonth = initialRangeStart.month,
                    endDay = initialRangeEnd.dayOfMonth,
                    endMonth = initialRangeEnd.month
                ),
                currentWeekIndex = 0,
                totalWeeksAvailable = ChronoUnit.WEEKS.between(
                    args.calendarStartDate,
                    args.latestPossibleDate
                ).toInt(),
                week = 0,
                hasSelectedSpecificEmployee = args.employeeId != null,
                pages = allDays
                    .chunked(7)
                    .mapIndexed { index, days ->
                        UninitializedTimePickerPage(
                            days = days,
                            startDate = args.calendarStartDate.plusWeeks(index.toLong()).toStartOfDay()
                        )
                    },
                isWaitlistEnabled = args.isWaitlistEnabled,
                hasChangedTime = false,
                proceedToCheckout = false,
                hasPreviousWeeks = false,
                hasFutureWeeks = allDays.size > 7,
                askUserToConfirmTimeChange = null,
                loadingState = LoadingState.NONE
            )
        )

        // The first load always asks for page 0 at the calendar start date and replaces the whole
        // state with the result.
        viewModelScope.launch {
            uiState = loadAvailability(
                requestWeek = 0,
                requestStartDate = args.calendarStartDate
            )
        }
        // Fires right away, without waiting for the availability load.
        analytics.trackScreenShown()
    }

    /**
     * Returns the new state instead of setting it, so each caller assigns it. Every branch clears
     * the loading state. requestWeek has to be a valid index into pages, or the list access
     * throws.
     */
    private suspend fun loadAvailability(requestWeek: Int, requestStartDate: OffsetDateTime): PickTimeUiState {
        when (
            val result = repository.getSlotViewStatus(
                args.placeId,
                args.placeTimezone,
                args.selectedServices,
                requestStartDate,
                args.employeeId,
                args.bookingIdIfChangingTime
            )
        ) {
            is NetworkResult.Success -> {
                val response = result.value
                return when (response) {
                    is SlotsAvailableInSlotView -> uiState.copy(
                        pages = uiState.pages.toMutableList().apply {
                            // Only the requested page changes: its days and start date are kept,
                            // and its slots are split into rows of seven, so 20 slots give rows of
                            // 7, 7 and 6.
                            this[requestWeek] = AvailableTimePickerPage(
                                days = this[requestWeek].days,
                                startDate = this[requestWeek].startDate,
                                calendarRows = ArrayList(response.slots.chunked(7))
                            )
                        },
                        loadingState = LoadingState.NONE
                    )
                    is SlotsAvailableInFutureSlotView -> {
                        // The first free slot lies in a later week; look up the page that holds it.
                        val state = uiState
                        // state and pages are taken before the switch to Dispatchers.Default. The
                        // page search runs there, and its index goes to replaceWithEmptyPages as
                        // previousEmptyPageIndex.
                        val pages = uiState.pages
                        val index = withContext(Dispatchers.Default) {
                            findPageContainingDate(
                                date = response.date,
                                pages = uiState.pages
                            )
                        }
                        val emptyPages = replaceWithEmptyPages(
                            emptyPageIndex = requestWeek,
                            pages = pages,
                            previousEmptyPageIndex = index,
                        )
                        state.copy(
                            pages = emptyPages,
                            loadingState = LoadingState.NONE
                        )
                    }
                }
            }
            is NetworkResult.Error.ServerError -> {
                // A 404 sends the requested page through replaceWithEmptyPages with -1 as the
                // previous index. Any other server error keeps the pages unchanged.
                return if (result.code == 404) {
                    uiState.copy(
                        pages = replaceWithEmptyPages(
                            emptyPageIndex = requestWeek,
                            pages = uiState.pages,
                            previousEmptyPageIndex = -1,
                        ),
                        loadingState = LoadingState.NONE
                    )
                } else {
                    uiState.copy(
                        loadingState = LoadingState.NONE
                    )
                }
            }
            else -> {
                // All other failure results also leave the pages as they were.
                return uiState.copy(
                    loadingState = LoadingState.NONE
                )
            }
        }
    }

    /**
     * Sends the booking id and new time from the confirmed data. Only a success sets
     * hasChangedTime; any other result just clears the loading state.
     */
    fun onChangeTimeConfirmed(data: ChangeTimeData) {
        viewModelScope.launch {
            val response = repository.api.changeBookingTime(
                ChangeBookingTimeRequest(
                    bookingId = data.bookingId,
                    newTime = data.transport
                )
            )
            uiState = when (response) {
                is NetworkResult.Success -> uiState.copy(
                    hasChangedTime = true,
                    loadingState = LoadingState.NONE
                )
                else -> uiState.copy(
                    loadingState = LoadingState.NONE
                )
            }
        }
    }

    /**
     * Requests a summary for exactly this slot's employee and time, with capacity 1 and the bundle
     * id only when a bundle is set.
     */
    fun onSlotClicked(slot: AvailableCalendarSlot) {
        viewModelScope.launch {
            when (
                val result =
                    checkoutRepository.service.fetchBookingSummary(
                        BookingSummaryRequest(
                            placeId = args.placeId,
                            employeeId = slot.employeeId,
                            serviceIds = args.selectedServices,
                            selectedDateTime = slot.date,
                            campaignIds = args.campaignIds,
                            capacity = 1,
                            bundleToApply = args.bundleToApply?.id,
                            useRadioButtonsCheckout = false,
                            applyBundleToServicePrices = true
                        )
                    )
            ) {
                is NetworkResult.Success -> {
                    // Slot info and summary are stored before goToStep runs, so the step it moves
                    // to can read them. The employee list holds only the clicked slot's employee.
                    bookingFlowManager.setSlotInfo(
                        BookingFlowSlotInfo(
                            selectedSlotDateTime = slot.date,
                            employees = listOf(slot.employeeId),
                            slotIndex = 1
                        )
                    )
                    bookingFlowManager.setSummary(
                        result.value
                    )
                    bookingFlowManager.goToStep(
                        bookingFlowStep = bookingFlowManager.currentStep()
                    )
                    // Set only after the flow manager has been updated; a failed summary fetch
                    // leaves this flag unchanged.
                    uiState = uiState.copy(
                        proceedToCheckout = true,
                        loadingState = LoadingState.NONE
                    )
                }
                else -> {
                    uiState = uiState.copy(
                        loadingState = LoadingState.NONE
                    )
                }
            }
        }
    }

    /**
     * The page's own start date becomes the request date, so index has to be within pages. The
     * result replaces the state once the request returns.
     */
    fun onWeekChanged(index: Int) {
        viewModelScope.launch {
            uiState = loadAvailability(
                requestWeek = index,
                requestStartDate = uiState.pages[index].startDate
            )
        }
    }

}
