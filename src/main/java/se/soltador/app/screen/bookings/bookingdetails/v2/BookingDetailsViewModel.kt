/*
 * Drives the booking details screen: it loads one booking by the id in detailsModel, maps it into
 * BookingDetailsUiState with a list of action buttons, and handles paying, rescheduling, booking
 * again, cancelling and deleting reviews. All state lives in one Compose mutable state, read
 * through getUiState and replaced through setUiState. Each change is a copy of the current value,
 * so coroutines that finish later build on whatever state exists by then. Loading is started from
 * outside through onResume or tryAgain. The action lambdas built during loading call back into
 * openBookingFlow and showCancelBooking. Navigation requests are left in the interaction field for
 * the screen to act on.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.withMinimumDelay
import se.soltador.app.common.model.BookingCancelableStatus
import se.soltador.app.common.model.BookingDetails
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.BookingReviewStatus
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.common.model.BookingType
import se.soltador.app.common.model.PaymentStatus
import se.soltador.app.common.model.toBundleToApplyInfo
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.repository.booking.CheckoutRepository
import se.soltador.app.repository.mybookings.BookingsRepositoryV2
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.v2.bundles.BundleBooking
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.booking.v2.BookingActionType
import se.soltador.app.screen.booking.v2.common.model.BundleToApplyInfo
import se.soltador.app.screen.booking.v2.common.model.buildServiceSectionViewData
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.util.LoadingState

/**
 * detailsModel may be null; fetchDetails, trackBookingId and cancelBooking then set snackbarError
 * and stop without a network call.
 */
class BookingDetailsViewModel(
    private val detailsModel: BookingDetailsModel?
) : ViewModel() {

    /**
     * openBookingFlow changes state only when this manager's start call returns true.
     */
    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()

    /**
     * Used only to fetch the booking summary before rescheduling, from which weeksToBookAhead is
     * taken.
     */
    private val checkoutRepository = CheckoutRepository()

    private val bookingsRepository = BookingsRepositoryV2()

    private val analytics = BookingDetailsAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager()
    )

    /**
     * Set after the first automatic book-again start so that later refetches, such as one on each
     * onResume, do not start the booking flow again.
     */
    private var bookAgainTracked = false

    /**
     * Compose state the screen reads; writes inside this class go through setUiState.
     */
    internal val state = mutableStateOf(BookingDetailsUiState())

    /**
     * Loads the booking and rebuilds bookingDetailsData from scratch, including the action list,
     * so actions follow the latest server data. Success clears hasError and sets loadingState to
     * NONE. A failed request sets hasError and NONE. A missing id only raises the snackbar and
     * leaves loadingState unchanged.
     */
    private suspend fun fetchDetails() {

        val bookingId = detailsModel?.bookingId

        if (bookingId == null) {
            setUiState(
                getUiState().copy(
                    snackbarError = true
                )
            )
            return
        }

        when (val result = bookingsRepository.getBookingDetails(bookingId)) {
            is NetworkResult.Success -> {
                val bookingDetails = result.data

                // Used both for isUpcomingBooking and for isPayNowAvailable, which also needs
                // status BOOKED.
                val isUpcomingBooking = bookingDetails.type == BookingType.UPCOMING
                // In the bundle mapping, remaining usages are quantity minus usages clamped at
                // zero: quantity 5 with usages 2 gives 3, and with usages 7 gives 0. The
                // strikethrough label is the original price only when a final price exists, and
                // the final price then becomes the shown price. isEditReviewPossible is true only
                // for a posted review.
                setUiState(
                    getUiState().copy(
                        bookingDetailsData = BookingDetailsData(
                            bookingId = bookingDetails.id,
                            companyName = bookingDetails.placeDetails.about.name,
                            companyImageUrl = bookingDetails.placeDetails.about.profileImageURL,
                            dateTime = bookingDetails.startDateTimeToDisplay,
                            employeeName = bookingDetails.employeeDetails?.aboutEmployee?.name,
                            sections = bookingDetails.services.buildServiceSectionViewData(
                                info = bookingDetails.appliedBundle?.let { bundle ->
                                    bundle.toBundleToApplyInfo()
                                },
                                performerId = bookingDetails.employeeDetails?.id,
                            ),
                            labelType = bookingDetails.labelType,
                            endDateTime = bookingDetails.cancelableStatusDate,
                            reviewStatus = bookingDetails.reviewStatus,
                            isUpcomingBooking = isUpcomingBooking,
                            isPayNowAvailable = isUpcomingBooking && bookingDetails.bookingStatus == BookingStatus.BOOKED,
                            isEmployeeSelected = bookingDetails.placeDetails.isActive,
                            totalPriceLabel = bookingDetails.totalPriceLabel,
                            finalPriceLabel = bookingDetails.finalPriceLabel,
                            paymentMethod = bookingDetails.paymentMethod,
                            bundle = bookingDetails.appliedBundle?.let { bundle ->
                                BundleBooking(
                                    id = bundle.id,
                                    serviceId = bundle.service.id,
                                    name = bundle.name,
                                    durationLabel = bundle.durationLabel,
                                    priceLabel = bundle.finalPriceLabel
                                        ?: bundle.priceLabel,
                                    strikethroughPriceLabel = bundle.finalPriceLabel?.let { bundle.priceLabel },
                                    validityLabel = FormatUtils.toFormattedValidityFrom(bundle.validity),
                                    companyImageUrl = bookingDetails.placeDetails.about.profileImageURL,
                                    quantity = bundle.service.quantity,
                                    usages = bundle.service.quantity
                                        .minus(bundle.service.usages)
                                        .let { if (it < 0) 0 else it },
                                    companyName = bookingDetails.placeDetails.about.name,
                                    isEmployeeSelected = bookingDetails.placeDetails.isActive,
                                )
                            },
                            actions = buildList {
                                // A place that is not active gets no actions at all, so the list
                                // stays empty.
                                if (bookingDetails.placeDetails.isActive) {
                                    val upcoming = bookingDetails.type == BookingType.UPCOMING
                                    // Only the BookingCancelable status allows editing the time
                                    // and cancelling.
                                    val cancelable =
                                        bookingDetails.cancelableStatus is
                                                BookingCancelableStatus.BookingCancelable
                                    // Inside this receiver, this in the action lambdas is the
                                    // BookingDetails, not the list being built, so openBookingFlow
                                    // gets the loaded booking.
                                    with(bookingDetails) {

                                        if (upcoming) {
                                            // One now value is shared by the Pay and calendar
                                            // checks, so both compare against the same instant.
                                            val now = DateTimeUtils.nowDateTime()
                                            // Pay appears only for an unfinished online payment on
                                            // a booking that has not started yet.
                                            if (onlinePayment != null &&
                                                onlinePayment!!.status != PaymentStatus.DONE &&
                                                startDateTime.isAfter(now)
                                            ) {
                                                // Pay uses the non-reschedule flow, so it ends in
                                                // OpenCheckout, like book again.
                                                add(
                                                    element = BookingActionType.Pay(
                                                        action = {
                                                            openBookingFlow(this, false)
                                                        },
                                                    )
                                                )
                                            }
                                            // Add to calendar needs both a future start and status
                                            // BOOKED.
                                            if (startDateTime.isAfter(now)
                                                && bookingStatus == BookingStatus.BOOKED
                                            ) {
                                                // The click stores a calendar event in showCalendar
                                                // for the screen to pick up. The title joins the
                                                // service names and the place name with a pipe, and
                                                // the duration is totalTime in minutes.
                                                add(
                                                    element = BookingActionType.AddToCalendar(
                                                        action = {
                                                            setUiState(
                                                                getUiState().copy(
                                                                    showCalendar = CalendarSpec(
                                                                        title = "${toServiceNamesInlineString()} | ${placeDetails.about.name}",
                                                                        startTime = startDateTime,
                                                                        durationInMinutes = totalTime,
                                                                        organizerName = placeDetails.about.name,
                                                                        organizerEmail = placeDetails.email,
                                                                        address = placeDetails.address.getJoinedAddress(true),
                                                                    )
                                                                )
                                                            )
                                                        },
                                                    )
                                                )
                                            }
                                        }

                                        // Rescheduling needs a cancelable booking with at least
                                        // one service, because the flow is started with the
                                        // service ids.
                                        if (cancelable && services.isNotEmpty()) {

                                            add(
                                                element = BookingActionType.EditBookingTime(
                                                    action = {
                                                        openBookingFlow(this, true)
                                                    },
                                                )
                                            )
                                        }

                                        // Book again is hidden only when a bundle is applied and
                                        // its canBookAgain is exactly false. No bundle, or a null
                                        // flag, both allow it.
                                        if (services.isNotEmpty() &&
                                            appliedBundle?.canBookAgain != false
                                        ) {
                                            // The click tracks book_again_click before starting
                                            // the flow, the same event the automatic path below
                                            // sends.
                                            add(
                                                element = BookingActionType.BookAgain(
                                                    action = {
                                                        analytics.analyticsManager.trackAction(
                                                            "book_again_click",
                                                            analytics.eventProperties
                                                        )
                                                        openBookingFlow(this, false)
                                                    },
                                                )
                                            )
                                        }

                                        if (cancelable) {
                                            // Referenced as the view model's method, so pressing
                                            // cancel only opens the confirmation sheet;
                                            // cancelBooking sends the request.
                                            add(
                                                element = BookingActionType.CancelBooking(
                                                    action = this@BookingDetailsViewModel::showCancelBooking,
                                                )
                                            )
                                        }
                                    }
                                }
                            },
                            preaAuthorizedAmount = bookingDetails.appliedGiftCardsPreview ?: emptyList()
                        ),
                        placeDetails = bookingDetails.placeDetails,
                        isEditReviewPossible =
                            bookingDetails.reviewStatus is BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted,
                        hasError = false,
                        loadingState = LoadingState.NONE
                    )
                )

                // When the screen was opened to book again, the flow starts on the first
                // successful load only. The flag is set after the start, so onResume refetches
                // skip it.
                if (detailsModel?.isBookAgain == true &&
                    !bookAgainTracked
                ) {
                    analytics.analyticsManager.trackAction("book_again_click", analytics.eventProperties)
                    openBookingFlow(bookingDetails, false)
                    bookAgainTracked = true
                }
            }

            else -> {
                // bookingDetailsData from an earlier load is kept; only hasError is raised.
                setUiState(
                    getUiState().copy(
                        hasError = true,
                        loadingState = LoadingState.NONE
                    )
                )
            }
        }
    }

    // Current state with the loading flag cleared on every booking action.
    private fun copyWithActions(): BookingDetailsUiState =
        getUiState().copy(
            bookingDetailsData = getUiState().bookingDetailsData?.copy(
                actions = getUiState().bookingDetailsData?.actions
                    ?.map {
                        // The when has no else, so adding a BookingActionType needs a branch here.
                        when (it) {
                            is BookingActionType.Pay -> it.copy(isLoading = false)
                            is BookingActionType.AddToCalendar -> it.copy(isLoading = false)
                            is BookingActionType.EditBookingTime -> it.copy(isLoading = false)
                            is BookingActionType.BookAgain -> it.copy(isLoading = false)
                            is BookingActionType.CancelBooking -> it.copy(isLoading = false)
                            is BookingActionType.Share -> it.copy(isLoading = false)
                        }
                    }
                    ?: emptyList(),
            )
        )

    /**
     * Starts the booking flow for a loaded booking, either as a new booking or as a reschedule.
     * The booking id goes in as prebookId in both cases. An employee id is passed only when a
     * specific performer was selected, and anyEmployee is always false.
     */
    fun openBookingFlow(
        bookingDetails: BookingDetails,
        isReschedule: Boolean,
    ) {

        val info = BookingFlowStartBookingInfo(
            place = bookingDetails.placeDetails,
            serviceIds = bookingDetails.services.map { it.id },
            employeeId = (bookingDetails.bookingPerformer as? BookingPerformer
            .BookingPerformerSelected)?.employeeDetails?.id,
            anyEmployee = false,
            prebookId = bookingDetails.id,
            isReschedule = isReschedule,
            bundleToApply = bookingDetails.appliedBundle
                ?.let {
                    BundleToApplyInfo(
                        bundleId = it.id,
                        bundleName = it.service.name,
                        bundleServiceId = it.service.id,
                        bundleUsages =
                        if (isReschedule) {
                            // A reschedule passes the usage count stored at booking time. A new
                            // booking passes the current usages plus one, so 2 used gives 3.
                            it.service.usagesAtBookingTime
                        } else {
                            it.service.usages.plus(1)
                        },
                        bundleQuantity = it.service.quantity,
                    )
                },
        )
        // If the manager refuses to start, the state is left unchanged.
        if (bookingFlowManager.start(info = info)) {
            if (isReschedule) {
                // Read before launching, so the summary request uses the booking's original start
                // time.
                val startDateTime = bookingDetails.startDateTime
                // Only the edit-time action shows a spinner; copyWithActions clears it when the
                // summary returns.
                setUiState(
                    getUiState().copy(
                        bookingDetailsData = getUiState().bookingDetailsData?.copy(
                            actions = getUiState().bookingDetailsData?.actions
                                ?.map {
                                    if (it is BookingActionType.EditBookingTime) it.copy(isLoading = true) else it
                                }
                                ?: emptyList(),
                        )
                    )
                )
                viewModelScope.launch {
                    val result = withMinimumDelay(
                        delayMillis = 600,
                    ) {
                        // The summary is requested for the original slot with firstAvailable set,
                        // one beneficiary and no gift cards. Only weeksToBookAhead from it is
                        // used, to open the time picker.
                        checkoutRepository.getBookingSummary(
                            bookingSummaryRequest = BookingSummaryRequest(
                                placeId = info.place.id,
                                employeeId = info.employeeId,
                                serviceIds = info.serviceIds,
                                startDate = startDateTime,
                                preAuthorizedGiftCardIds = emptyList(),
                                numberOfBeneficiaries = 1,
                                bookingBundleId = info.bundleToApply?.bundleId,
                                false,
                                firstAvailable = true,
                            )
                        )
                    }
                    // copyWithActions works on the state at completion time, so changes made while
                    // waiting are kept and every action's spinner is cleared.
                    setUiState(
                        when (result) {
                            is NetworkResult.Success -> {
                                copyWithActions().copy(
                                    interaction = BookingDetailsInteraction.OpenChangeTime(
                                        model = PickTimeModel(
                                            weeksToBookAhead = result.data.weeksToBookAhead,
                                            withAssistedFlow = true,
                                        )
                                    )
                                )
                            }

                            else -> {
                                // On failure the general error flag is raised and no interaction
                                // is set.
                                copyWithActions().copy(
                                    hasError = true
                                )
                            }
                        }
                    )
                }
            } else {
                // A new booking, from pay or book again, goes straight to checkout.
                setUiState(
                    getUiState().copy(
                        interaction = BookingDetailsInteraction.OpenCheckout
                    )
                )
            }
        }
    }

    /**
     * Sends the screen view event tagged with the booking id. A missing id raises the snackbar
     * instead, and nothing is tracked.
     */
    private fun trackBookingId() {
        val id = detailsModel?.bookingId
            ?: run {
                setUiState(
                    getUiState().copy(
                        snackbarError = true
                    )
                )
                return
            }

        analytics.trackScreenView(
            eventPropertyList = listOf(
                AnalyticEntity(Analytic.Property.BOOKING_ID, id).toEventProperty()
            ),
        )
    }

    /**
     * Re-sends the screen view and hides the cancel sheet; it does not reload the booking, which
     * onResume does.
     */
    fun refresh() {
        trackBookingId()
        setUiState(
            getUiState().copy(
                isCancelBookingBottomSheetVisible = false
            )
        )
    }

    /**
     * Same tracking as refresh, but hides the review sheet instead.
     */
    fun clearBookingState() {
        trackBookingId()
        setUiState(
            getUiState().copy(
                isReviewBottomSheetVisible = false
            )
        )
    }

    /**
     * Every update in this class reads this value and writes a modified copy back through
     * setUiState.
     */
    fun getUiState(): BookingDetailsUiState {
        return state.value
    }

    private fun setUiState(uiState: BookingDetailsUiState) {
        state.value = uiState
    }

    /**
     * Opening the cancel sheet tracks cancel_booking_click and a cancel_booking screen view.
     */
    private fun showCancelBooking() {
        setUiState(
            getUiState().copy(
                isCancelBookingBottomSheetVisible = true
            )
        )
        analytics.trackAction("cancel_booking_click", analytics.eventProperties)
        analytics.trackScreen("cancel_booking", analytics.eventProperties)
    }

    /**
     * Cancels the loaded booking once the sheet is confirmed. The sheet-level
     * isCancelBookingLoading and the cancel action's own isLoading are both set before the
     * request, and the result clears both, whether it succeeds or fails.
     */
    fun cancelBooking() {
        viewModelScope.launch {

            val bookingId = detailsModel?.bookingId
            if (bookingId == null) {
                setUiState(
                    getUiState().copy(
                        snackbarError = true
                    )
                )
                return@launch
            }

            setUiState(
                getUiState().copy(
                    isCancelBookingLoading = true
                )
            )

            setUiState(
                getUiState().copy(
                    bookingDetailsData = getUiState().bookingDetailsData?.copy(
                        actions = getUiState().bookingDetailsData?.actions
                            ?.map {
                                if (it is BookingActionType.CancelBooking) it.copy(isLoading = true) else it
                            }
                            ?: emptyList(),
                    )
                )
            )
            // cancel_booking_click is tracked again here, on confirmation, after the same event
            // when the sheet opened.
            analytics.trackAction("cancel_booking_click", analytics.eventProperties)
            val result = bookingsRepository.cancelBooking(
                bookingsId = bookingId
            )

            setUiState(
                when (result) {
                    is NetworkResult.Success -> {
                        // The bundle id is read from the state before it is replaced and is added
                        // to the event only when the booking used a bundle.
                        val bundleId = getUiState()
                            .bookingDetailsData
                            ?.bundle
                            ?.id
                        analytics.trackAction(
                            "booking_canceled",
                            buildList {
                                if (bundleId != null) {
                                    add(
                                        AnalyticEntity(
                                            Analytic.Property.BOOKING_BUNDLES_ID,
                                            bundleId.toString()
                                        ).toEventProperty()
                                    )
                                }
                                addAll(analytics.eventProperties)
                            },
                        )
                        // Closes the sheet and asks the screen to navigate back with the cancelled
                        // booking id.
                        copyWithActions().copy(
                            isCancelBookingBottomSheetVisible = false,
                            isCancelBookingLoading = false,
                            interaction = BookingDetailsInteraction.NavigateBackCancelBooking(
                                bookingId = bookingId,
                            ),
                            isBookingDeleted = true,
                        )
                    }

                    else -> {
                        // On failure the sheet stays open and the snackbar is shown.
                        copyWithActions().copy(
                            isCancelBookingLoading = false,
                            snackbarError = true
                        )
                    }
                }
            )
        }
    }

    /**
     * Deletes a review. On success it reloads the booking before hiding the sheet, because
     * fetchDetails suspends until the reload finishes. On failure the sheet is hidden and the
     * snackbar shown. isDeleteReviewLoading is cleared in both cases.
     */
    fun onDeleteReviewClick(reviewId: Int) {
        viewModelScope.launch {
            when (bookingsRepository.deleteReview(
                reviewId = reviewId
            )) {
                is NetworkResult.Success -> {
                    fetchDetails()
                    setUiState(
                        getUiState().copy(
                            isReviewBottomSheetVisible = false,
                            isDeleteReviewLoading = false
                        )
                    )
                }

                else -> {
                    setUiState(
                        getUiState().copy(
                            isReviewBottomSheetVisible = false,
                            snackbarError = true,
                            isDeleteReviewLoading = false
                        )
                    )
                }
            }
        }
    }

    /**
     * Reloads on every resume, which also rebuilds the action list against a fresh current time.
     */
    fun onResume() {
        viewModelScope.launch {
            fetchDetails()
        }
    }

    /**
     * Runs the same reload as onResume.
     */
    fun tryAgain() {
        viewModelScope.launch {
            fetchDetails()
        }
    }
}
