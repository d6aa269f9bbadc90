/*
 * Drives the screen for a single booking. It loads the booking from BookingsRepository and turns
 * it into BookingDetailsData: formatted dates, service rows, a payment label and a list of
 * actions, each carrying its own click handler. All screen state lives in one Compose
 * mutableStateOf, and every handler replaces it with a copy of currentState. Navigation, dialogs
 * and snackbars are emitted as values in the interaction, dialogToShow and snackbarMessage fields
 * rather than performed directly. Nothing exists to act on until fetchDetails has succeeded, which
 * onResume or tryAgain starts. Later flows such as change time, payment, cancellation and review
 * deletion read that loaded data back from currentState.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.Duration
import se.soltador.app.common.general.DeeplinkParser
import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.screen.booking.checkout.common.model.CheckoutV2Manager
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AdyenStatus
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.common.model.BookingCancelableStatus.BookingCancelable
import se.soltador.app.common.model.BookingDetails
import se.soltador.app.common.model.BookingFlowStartBookingInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.BookingPerformer.BookingPerformerSelected
import se.soltador.app.common.model.BookingReviewStatus.AuthoredReviewBookingReviewStatus.BookingReviewStatusPosted
import se.soltador.app.common.model.BookingReviewStatus.BookingReviewStatusOpen
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.common.model.BookingType
import se.soltador.app.common.model.MyBookingsPaymentMethod
import se.soltador.app.common.model.toPaymentOptionImage
import se.soltador.app.common.model.PaymentStatus
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.common.model.resolvePriceLabels
import se.soltador.app.common.model.toBundleToApplyInfo
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.booking.CheckoutRepository
import se.soltador.app.repository.mybookings.BookingsRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.bundles.BundleBooking
import se.soltador.app.screen.booking.checkout.BookingActionType
import se.soltador.app.screen.booking.checkout.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.BundleToApplyInfo
import se.soltador.app.screen.booking.checkout.common.model.toServiceSectionViewDataList
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.model.BookingDetailsData
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.RequestUtils
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState

/**
 * Collaborators default to DependencyProvider instances or new repositories, so tests can pass
 * their own. The model supplies bookingId and the makeNewBooking flag. analyticsManager is not
 * kept as a property; it is only handed to BookingDetailsAnalytics.
 */
internal class BookingDetailsViewModel(
    private val model: BookingDetailsModel,
    private val bookingsRepository: BookingsRepository = BookingsRepository(),
    private val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager(),
    private val checkoutRepository: CheckoutRepository = CheckoutRepository(),
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
) : ViewModel() {
    private val stringProvider: StringProvider = provider
    /**
     * Used only after a successful cancellation, to refresh the user's profile.
     */
    private val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository()
    /**
     * Read only for the server environment that goes into the share link.
     */
    private val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()

    private val featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()
    /**
     * Built once from the feature flags and used for both the start date and the cancellation
     * deadline, so the two strings match in style.
     */
    private val formatDateTime: (LocalDateTime) -> String = RawDateFormatter(featureFlagProvider)
    /**
     * fetchDetails runs again on every resume, retry and review deletion. This flag makes the
     * makeNewBooking book-again flow open only after the first successful load, not on each
     * reload.
     */
    private var hasHandledChangeTime = false
    private val analytics = BookingDetailsAnalytics(model.bookingId, analyticsManager)
    /**
     * isClutterFixEnabled is read once, when the view model is created. fetchDetails reads the
     * same flag again on each load to pick the service rows and payment labels.
     */
    private val uiState = mutableStateOf(
        BookingDetailsUiState(
            isClutterFixEnabled = featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)
        )
    )
    /**
     * Handlers read this again after each suspension point. A copy made after an await therefore
     * starts from the latest state, not from the state at the time of the click.
     */
    val currentState: BookingDetailsUiState
        get() = uiState.value

    /**
     * Replaces the whole state in one assignment. Callers build the new value with
     * currentState.copy so that fields they leave alone carry over.
     */
    fun updateState(state: BookingDetailsUiState) {
        uiState.value = state
    }

    /**
     * Nothing happens until details are loaded, and nothing happens if the chosen URL builder
     * returns null.
     */
    fun onTermsLinkClicked() {
        viewModelScope.launch {
            // Terms are always read from the production environment
            val envVariant = AppServerEnvironment.PRODUCTION
            val bookingData = currentState.bookingDetailsData ?: return@launch
            val paymentMethod = bookingData.paymentMethod
            // Branch order matters. Gift cards are checked before the payment method, so a
            // card-paid booking with a gift card applied gets the booking terms, not the online
            // payment terms.
            val termsUrl = when {
                bookingData.giftCards.isNotEmpty() -> {
                    RequestUtils.getBookingTermsUrl(envVariant)
                }
                paymentMethod == MyBookingsPaymentMethod.AtSalonPaymentMethod -> {
                    RequestUtils.getBookingTermsUrl(envVariant)
                }
                paymentMethod == MyBookingsPaymentMethod.KlarnaPaymentMethod -> {
                    RequestUtils.getBookingTermsUrl(envVariant)
                }
                paymentMethod == MyBookingsPaymentMethod.QliroPaymentMethod -> {
                    RequestUtils.getOnlinePaymentTermsUrl(envVariant)
                }
                paymentMethod is MyBookingsPaymentMethod.CardPaymentMethod -> {
                    RequestUtils.getOnlinePaymentTermsUrl(envVariant)
                }
                paymentMethod is MyBookingsPaymentMethod.GooglePayPaymentMethod -> {
                    RequestUtils.getOnlinePaymentTermsUrl(envVariant)
                }
                paymentMethod == MyBookingsPaymentMethod.Swish -> {
                    RequestUtils.getOnlinePaymentTermsUrl(envVariant)
                }
                else -> {
                    RequestUtils.getBookingTermsUrl(envVariant)
                }
            } ?: return@launch
            updateState(
                currentState.copy(interaction = BookingDetailsInteraction.OpenUrl(termsUrl))
            )
        }
    }

    /**
     * Only a posted review can be edited. For any other status this returns before tracking the
     * edit_review screen or opening the dialog.
     */
    fun onEditReviewClick() {
        val review = currentState.bookingDetailsData?.reviewStatus
            .takeIf { it is BookingReviewStatusPosted }
            ?.let { it as BookingReviewStatusPosted }?.review?.review ?: return

        analytics.trackScreenShownWith(screenName = "edit_review")
        updateState(
            currentState.copy(
                dialogToShow = BookingDetailsDialog.ReviewOptionsDialog(
                    rating = review.score.value,
                    text = review.text,
                    isLoading = false
                )
            )
        )
    }

    /**
     * Expects the loaded review status to be BookingReviewStatusPosted, as when onEditReviewClick
     * opened the review options dialog. The link is chosen by the posted score, and the dialog is
     * closed in the same state update that opens the URL.
     */
    fun onOpenReviewLink() {
        val openedNegativeReviewStatus =
            currentState.bookingDetailsData?.reviewStatus as BookingReviewStatusPosted
        val url = openedNegativeReviewStatus.reviewLinks.getURLFromReviewScore(
            openedNegativeReviewStatus.review.review.score
        )
        updateState(
            currentState.copy(
                interaction = BookingDetailsInteraction.OpenUrl(url),
                dialogToShow = null
            )
        )
    }

    /**
     * The state is set to INITIAL_LOADING before the fetch starts so the full loader shows at
     * once. fetchDetails sets it back to NONE whether it succeeds or fails.
     */
    fun tryAgain() {
        updateState(
            currentState.copy(loadingState = LoadingState.INITIAL_LOADING)
        )
        viewModelScope.launch {
            fetchDetails()
        }
    }

    /**
     * Screen tracking runs on every resume, but a fetch starts only in two cases. If the state is
     * INITIAL_LOADING with no data, it fetches without changing state. If the state is NONE, it
     * first switches to INITIAL_LOADING when nothing is loaded, or to LOADING when data is already
     * on screen. Any other combination starts no fetch, which keeps a resume from starting a
     * second request while one is running.
     */
    fun onResume() {
        trackScreenShown()
        val shouldShowLoader = currentState.bookingDetailsData == null
        if (currentState.loadingState == LoadingState.INITIAL_LOADING && shouldShowLoader) {
            viewModelScope.launch {
                fetchDetails()
            }
        } else if (currentState.loadingState == LoadingState.NONE) {
            updateState(
                currentState.copy(
                    loadingState = if (shouldShowLoader) {
                        LoadingState.INITIAL_LOADING
                    } else {
                        LoadingState.LOADING
                    }
                )
            )
            viewModelScope.launch {
                fetchDetails()
            }
        }
    }

    /**
     * Re-tracks the base screen, because opening a dialog tracked its own screen name
     * (cancel_booking, edit_review).
     */
    fun dismissDialog() {
        trackScreenShown()
        updateState(
            currentState.copy(dialogToShow = null)
        )
    }

    /**
     * On failure only hasError and loadingState change, so data from an earlier successful load
     * stays on screen. On success the whole BookingDetailsData is rebuilt, including fresh action
     * lambdas that capture this booking.
     */
    private suspend fun fetchDetails() {
        val result = bookingsRepository.getBookingDetails(model.bookingId)
        if (result is NetworkResult.Success) {
            val booking = result.value
            val isUpcoming = booking.type == BookingType.UPCOMING
            // Inside with(booking), unqualified names such as status, reviewStatus and
            // paymentMethod read the booking's fields. this.services is written out to keep it
            // apart from the services argument being set.
            val bookingDetailsData = with(booking) {
                BookingDetailsData(
                    bookingId = id,
                    placeName = placeDetails.about.name,
                    placeImageUrl = placeDetails.about.profileImageURL,
                    startDate = formatDateTime(startDateTimeToDisplay),
                    addressLabel = placeDetails.contact.address?.let { with(FormatUtils) { it.formatAddress() } },
                    employeeName = employeeDetails?.aboutEmployee?.name,
                    employeeImageUrl = employeeDetails?.aboutEmployee?.avatarURL,
                    services = if (featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)) {
                        this.services.flatMap {
                            // The three labels come back as a triple in a fixed order: price,
                            // original price, then length.
                            val priceLabels = it.resolvePriceLabels(
                                employeeId = employeeDetails?.id
                            )
                            // A mutable list so that the bundle row can be appended in the also
                            // block.
                            mutableListOf<BookingServiceSectionViewData>(
                                BookingServiceSectionViewData.ServicePaidWithMoneyViewData(
                                    name = it.name,
                                    price = priceLabels.first,
                                    originalPrice = priceLabels.second,
                                    length = priceLabels.third,
                                    campaignDetails = it.campaignDetails,
                                )
                            ).also { serviceBaseViewData ->
                                appliedBundle?.let { bundle ->
                                    serviceBaseViewData.add(
                                        BookingServiceSectionViewData.AppliedBundleViewData(
                                            name = it.name,
                                            usagesLeft = null,
                                            validity = with(FormatUtils) { bundle.validity.formatOffsetDate() },
                                            price = priceLabels.first
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // With the flag off, the row building is left to the shared checkout
                        // mapper. The applied bundle is converted to BundleToApplyInfo first.
                        this.services.toServiceSectionViewDataList(
                            bundleToApply = appliedBundle?.toBundleToApplyInfo(),
                            placeLengthId = this.employeeDetails?.id
                        )
                    },
                    status = status,
                    cancellationDeadline = cancellationDeadlineToDisplay?.let { formatDateTime(it) },
                    reviewStatus = reviewStatus,
                    isUpcoming = isUpcoming,
                    shouldShowCancellationInfo = isUpcoming && status == BookingStatus.CONFIRMED,
                    giftCards = this.appliedGiftCards?.run {
                        this.map { it.toGiftCard() }
                    } ?: emptyList(),
                    totalPriceLabel = totalPriceLabel,
                    discountedPriceLabel = finalPriceLabel,
                    bundle = appliedBundle?.let {
                        BundleBooking(
                            id = it.id,
                            bundleTemplateId = it.service.id,
                            name = it.name,
                            durationLabel = it.durationLabel,
                            priceLabel = it.priceLabel,
                            originalPriceLabel = it.originalPriceLabel,
                            validity = with(FormatUtils) { it.validity.formatOffsetDate() },
                            imageUrl = placeDetails.about.profileImageURL,
                            quantity = it.service.quantity,
                            leftToUse = (it.service.quantity - it.service.usages).run {
                                if (this < 0) 0 else this
                            },
                            placeName = placeDetails.about.name,
                            isPlaceActive = placeDetails.isActive,
                            state = null
                        )
                    },
                    paymentMethod = paymentMethod,
                    paymentMethodImage = paymentMethod?.toPaymentOptionImage(),
                    paymentMethodName = if (featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)) {
                        paymentMethod?.let {
                            when (it) {
                                is MyBookingsPaymentMethod.AtSalonPaymentMethod -> {
                                    stringProvider.getString(R.string.payment_option_offline)
                                }
                                is MyBookingsPaymentMethod.KlarnaPaymentMethod -> {
                                    stringProvider.getString(R.string.klarna)
                                }
                                is MyBookingsPaymentMethod.QliroPaymentMethod -> {
                                    stringProvider.getString(R.string.qliro)
                                }
                                is MyBookingsPaymentMethod.GooglePayPaymentMethod -> {
                                    stringProvider.getString(R.string.payment_google_pay_title)
                                }
                                is MyBookingsPaymentMethod.Swish -> stringProvider.getString(R.string.payment_method_swish)
                                is MyBookingsPaymentMethod.CardPaymentMethod -> {
                                    // With card details the label is the brand name, four dots and
                                    // the last four digits, for example VISA •••• 1234. Without
                                    // them, an upcoming booking whose status is AUTHORISATION
                                    // shows the pay-later text, and everything else shows the paid
                                    // text.
                                    it.cardDetails?.let { details ->
                                        "${details.brand.name} •••• ${details.lastFour}"
                                    } ?: run {
                                        if (it.adyenStatus == AdyenStatus.AUTHORISATION && isUpcoming) {
                                            stringProvider.getString(R.string.payment_option_card_later)
                                        } else {
                                            stringProvider.getString(R.string.payment_option_card_paid_v2)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        paymentMethod?.let {
                            when (it) {
                                is MyBookingsPaymentMethod.AtSalonPaymentMethod -> {
                                    stringProvider.getString(R.string.payment_option_offline)
                                }
                                is MyBookingsPaymentMethod.KlarnaPaymentMethod -> {
                                    stringProvider.getString(R.string.klarna)
                                }
                                is MyBookingsPaymentMethod.QliroPaymentMethod -> {
                                    stringProvider.getString(R.string.qliro)
                                }
                                is MyBookingsPaymentMethod.GooglePayPaymentMethod -> {
                                    stringProvider.getString(R.string.payment_google_pay_title)
                                }
                                is MyBookingsPaymentMethod.Swish -> {
                                    stringProvider.getString(R.string.payment_method_swish)
                                }
                                is MyBookingsPaymentMethod.CardPaymentMethod -> {
                                    it.cardDetails?.let { details ->
                                        "${details.brand.name} •••• ${details.lastFour}"
                                    } ?: run {
                                        if (it.adyenStatus == AdyenStatus.AUTHORISATION && isUpcoming) {
                                            stringProvider.getString(R.string.payment_option_card_later)
                                        } else {
                                            stringProvider.getString(R.string.payment_option_card_paid)
                                        }
                                    }
                                }
                            }
                        }
                    },
                    placeIsActive = placeDetails.isActive,
                    actions = mutableListOf<BookingActionType>().also { list ->
                        if (placeDetails.isActive) {
                            val isUpcomingBooking = this.type == BookingType.UPCOMING
                            val isCancelable = this.cancelableStatus is BookingCancelable
                            val isUndefinedBooking = this.services.isEmpty()
                            // Compared with == false so that a missing bundle, or a bundle without
                            // that value, still allows book again.
                            val bookAgainDisabledByBundle = this.appliedBundle?.canBookAgain == false
                            val showBookAgain = !isUndefinedBooking && !bookAgainDisabledByBundle

                            if (isUpcomingBooking) {
                                val now = DateTimeUtils.nowOffsetDateTime()

                                // Show Pay action for pending payments on upcoming bookings
                                val onlinePayment = this.onlinePayment

                                // Pay needs all three: an online payment record, a status other
                                // than DONE, and a start time still in the future.
                                if (onlinePayment != null &&
                                    onlinePayment.status != PaymentStatus.DONE &&
                                    this.startDateTime.isAfter(now)
                                ) {
                                    // The lambda runs startPayment only when clicked, so checkout
                                    // is handed the booking only at that moment.
                                    list.add(
                                        BookingActionType.Pay(
                                            isLoading = false,
                                            action = {
                                                updateState(
                                                    currentState.copy(
                                                        interaction = startPayment(booking)
                                                    )
                                                )
                                            },
                                        )
                                    )
                                }

                                // Show Add to Calendar only for upcoming confirmed bookings
                                if (this.startDateTime.isAfter(now) && status == BookingStatus.CONFIRMED) {
                                    list.add(
                                        BookingActionType.AddToCalendar(
                                            isLoading = false,
                                            action = {
                                                updateState(
                                                    currentState.copy(
                                                        interaction = BookingDetailsInteraction.OpenCalendarApp(booking.toCalendarEvent())
                                                    )
                                                )
                                            },
                                        )
                                    )
                                }
                            }

                            // Book again is offered for past bookings as well as upcoming ones, as
                            // long as the booking has services and its bundle does not forbid it.
                            if (showBookAgain) {
                                list.add(
                                    BookingActionType.BookAgain(
                                        isLoading = false,
                                        action = { tryToInitiateChangeTime(booking, false) },
                                    )
                                )
                            }

                            // The three branches are exclusive. A cancelable booking with services
                            // gets Edit time and Cancel. A cancelable booking without services
                            // gets Cancel only. A booking that cannot be cancelled gets Share.
                            if (isCancelable && !isUndefinedBooking) {
                                list.add(
                                    BookingActionType.EditBookingTime(
                                        isLoading = false,
                                        action = { tryToInitiateChangeTime(booking, true) },
                                    )
                                )
                                list.add(
                                    BookingActionType.CancelBooking(
                                        isLoading = false,
                                        action = ::showCancelBooking,
                                    )
                                )
                            } else if (isCancelable) {
                                list.add(
                                    BookingActionType.CancelBooking(
                                        isLoading = false,
                                        action = ::showCancelBooking,
                                    )
                                )
                            } else {
                                list.add(
                                    BookingActionType.Share(
                                        isLoading = false,
                                        action = {
                                            updateState(
                                                currentState.copy(
                                                    interaction = BookingDetailsInteraction.Share(shareText(booking))
                                                )
                                            )
                                        },
                                    )
                                )
                            }
                        }
                    }
                )
            }
            // isReviewChangeable is true only when the review status is BookingReviewStatusPosted.
            updateState(
                currentState.copy(
                    placeDetails = booking.placeDetails,
                    bookingDetailsData = bookingDetailsData,
                    hasError = false,
                    loadingState = LoadingState.NONE,
                    isReviewChangeable = booking.reviewStatus
                        .takeIf { reviewStatus -> reviewStatus is BookingReviewStatusPosted } != null
                )
            )

            // Runs only after a successful load. The flag is set after the call, so later reloads
            // skip it even if canStartBooking refused the first attempt.
            if (model.makeNewBooking && !hasHandledChangeTime) {
                tryToInitiateChangeTime(booking, false)
                hasHandledChangeTime = true
            }
        } else {
            // The previous bookingDetailsData and placeDetails are kept. Only the error flag and
            // the loader change.
            updateState(
                currentState.copy(
                    hasError = true,
                    loadingState = LoadingState.NONE,
                )
            )
        }
    }

    /**
     * Rebuilds every action with isLoading = false and keeps its click handler. The when
     * has one branch per action type, so a new BookingActionType needs a branch here. Null details
     * stay null; only a null actions list becomes empty.
     */
    private fun resetActionLoading(): BookingDetailsUiState = currentState.copy(
        bookingDetailsData = currentState.bookingDetailsData?.copy(
            actions = currentState.bookingDetailsData?.actions?.map {
                // Called after the change-time summary request and after cancellation, on success
                // and on failure alike. This clears any spinner that tryToInitiateChangeTime or
                // cancelBooking turned on.
                when (it) {
                    is BookingActionType.AddToCalendar -> {
                        BookingActionType.AddToCalendar(
                            isLoading = false,
                            action = it.action,
                        )
                    }
                    is BookingActionType.BookAgain -> {
                        BookingActionType.BookAgain(
                            isLoading = false,
                            action = it.action,
                        )
                    }
                    is BookingActionType.CancelBooking -> BookingActionType.CancelBooking.withLoading(it, false)
                    is BookingActionType.EditBookingTime -> BookingActionType.EditBookingTime.withLoading(it, false)
                    is BookingActionType.Pay -> {
                        BookingActionType.Pay(
                            isLoading = false,
                            action = it.action
                        )
                    }
                    is BookingActionType.Share -> {
                        BookingActionType.Share(
                            isLoading = false,
                            action = it.action
                        )
                    }
                }
            } ?: emptyList()
        )
    )

    /**
     * Opens the confirmation dialog in its idle state; the request itself is sent only by
     * cancelBooking.
     */
    private fun showCancelBooking() {
        updateState(
            currentState.copy(dialogToShow = BookingDetailsDialog.CancelBookingConfirmationDialog(isLoading = false))
        )
        trackScreenShown("cancel_booking")
    }

    /**
     * Does nothing when the booking has no bundle or details are not yet loaded.
     */
    fun onBundleClick() {
        val bundleId = currentState.bookingDetailsData?.bundle?.id ?: return
        updateState(currentState.copy(interaction = BookingDetailsInteraction.NavigateToBundle(bundleId)))
    }

    /**
     * Hands this booking to checkout, as the bookings list's Pay does, before the activate-payment
     * flow opens.
     */
    private fun startPayment(booking: BookingDetails): BookingDetailsInteraction = with(booking) {
        // Arguments are passed by position, so their order has to match startBookingCheckout. Only
        // services that have a campaign contribute an id, and a null gift card list is passed as
        // empty.
        CheckoutV2Manager.getInstance().startBookingCheckout(
            id, placeDetails.id, placeDetails.contact.address, placeDetails.shareUrl,
            placeDetails.about.profileImageURL, appliedBundle?.toBundleToApplyInfo(), placeDetails.about.name,
            placeDetails.contact.timezone, startDateTime, endDateTime, cancellationDeadline,
            employeeDetails?.aboutEmployee?.name, employeeDetails?.aboutEmployee?.avatarURL, services,
            ArrayList(services.mapNotNull { it.campaignDetails?.id }),
            appliedGiftCards?.map { it.toGiftCard() } ?: emptyList(),
            CompanyInfoAnalytics(placeDetails.id, placeDetails.about.name, placeDetails.placeSettings.placePackageType),
            placeDetails.placeSettings.currency, placeDetails.placeSettings.countryCode
        )
        BookingDetailsInteraction.OpenActivatePaymentFlow
    }

    /**
     * The place's name and address at the booking's time; without an end time the event lasts 15
     * minutes, as after checkout.
     */
    private fun BookingDetails.toCalendarEvent(): CalendarEvent {
        // The end time falls back to the start plus 900,000 ms. A start of 10:00 with no end gives
        // 10:15. A missing address gives an empty location.
        val start = startDateTime.toInstant().toEpochMilli()
        return CalendarEvent(
            title = placeDetails.about.name,
            location = placeDetails.contact.address?.let { with(FormatUtils) { it.formatAddress() } } ?: "",
            startTimeInMillis = start,
            endTimeInMillis = endDateTime?.toInstant()?.toEpochMilli() ?: (start + Duration.ofMinutes(15).toMillis()),
            url = placeDetails.shareUrl
        )
    }

    /**
     * The same share text as the bookings list: service names, place name and a link for the
     * environment the app runs against.
     */
    private fun shareText(booking: BookingDetails): String = with(booking) {
        // The link carries the place, the employee if one is known, all service ids, and the
        // server environment stored in preferences.
        val shareUrl = DeeplinkParser.buildShareUrl(
            placeDetails.id, employeeDetails?.id, ArrayList(services.map { it.id }),
            preferenceManager.getServerEnvironment()
        )
        // Service names are joined with a comma and a space, for example "Cut, Color", then
        // inserted into the string resource along with the place name and the link.
        stringProvider.formatString(
            R.string.share_with_a_friend_share_link_text,
            services.joinToString(", ") { it.name }, placeDetails.about.name, shareUrl
        )
    }

    /**
     * Needs placeDetails from a successful fetch. Before that, the click does nothing.
     */
    fun onViewMoreClick() {
        val args = currentState.placeDetails?.let {
            PlaceArgs(
                id = it.id,
                place = it.toPartialPlaceDetails(),
                startingPoint = BookingFlowStartingPoint.BookingDetailsViewMore,
                monetizeStartingPoint = BookingMonetizeStartingPoint.PreviousBooking,
                raketenId = null,
                isSistaminuten = false
            )
        } ?: return
        updateState(
            currentState.copy(
                interaction = BookingDetailsInteraction.NavigateToPlaceDetails(args)
            )
        )
    }

    /**
     * A score that ReviewScore.creator rejects is ignored. Only an open review status leads
     * anywhere. A posted review goes through onEditReviewClick instead.
     */
    fun onReviewScoreSelected(score: Int) {
        val bookingDetailsData = currentState.bookingDetailsData ?: return
        val reviewStatus = bookingDetailsData.reviewStatus
        val selectedReviewScore = ReviewScore.creator(score) ?: return

        if (reviewStatus is BookingReviewStatusOpen) {
            currentState.placeDetails?.let {
                val placeId = it.id
                // Scores above 3 count as positive, so 4 logs positive_review_add and 3 logs
                // negative_review_add. Nothing is logged without place details, but the URL still
                // opens.
                analytics.analyticsManager.logEventProperties(
                    event = if (selectedReviewScore.value > 3) "positive_review_add" else "negative_review_add",
                    listOf(
                        AnalyticEntity(Analytic.Property.COMPANY_ID, placeId).toEventProperty()
                    )
                )
            }

            val url = reviewStatus.reviewLinks.getURLFromReviewScore(selectedReviewScore)
            updateState(
                currentState.copy(interaction = BookingDetailsInteraction.OpenUrl(url))
            )
        }
    }

    /**
     * Without a name it sends the booking details screen event. With a name it sends that screen
     * along with the analytics' shared properties.
     */
    private fun trackScreenShown(screenName: String? = null) = screenName?.let {
        analytics.trackScreenShownWith(
            screenName = screenName,
            eventPropertyList = analytics.properties
        )
    } ?: analytics.trackBookingDetails()

    /**
     * Also called directly when makeNewBooking is set, and by the BookAgain and EditBookingTime
     * actions. If canStartBooking returns false, state is left unchanged. Book again emits
     * OpenCheckout straight away. Change time first fetches a booking summary and only then opens
     * the time picker.
     */
    fun tryToInitiateChangeTime(bookingDetails: BookingDetails, isChangeTime: Boolean) {
        // An employee id is passed only when a specific performer was chosen for the booking.
        val employeeId =
            bookingDetails.bookingPerformer.takeIf { it is BookingPerformerSelected }
                ?.let { it as BookingPerformerSelected }?.employeeDetails?.id
        val validBundle = bookingDetails.appliedBundle
        val bookingInfo = BookingFlowStartBookingInfo(
            placeDetails = bookingDetails.placeDetails,
            serviceIds = bookingDetails.services.map { it.id },
            employeeId = employeeId,
            startingPoint = if (isChangeTime) {
                BookingFlowStartingPoint.BookingDetailsChangeTime
            } else {
                BookingFlowStartingPoint.BookingDetailsBookAgain
            },
            monetizeStartingPoint = BookingMonetizeStartingPoint.PreviousBooking,
            bookingDetailsId = bookingDetails.id,
            changeBookingTime = isChangeTime,
            bundleToApply = validBundle?.let {
                BundleToApplyInfo(
                    id = it.id,
                    serviceName = it.service.name,
                    serviceId = it.service.id,
                    currentUsageCount = if (isChangeTime) it.service.usagesAtBookingTime else it.service.usages + 1,
                    maxUsages = it.service.quantity
                )
            }
        )
        if (bookingFlowManager.canStartBooking(bookingInfo)) {
            if (isChangeTime) {
                val startDateTime = bookingDetails.startDateTime
                // Only the EditBookingTime action shows a spinner. resetActionLoading clears it
                // once the request ends.
                updateState(currentState.copy(bookingDetailsData = currentState.bookingDetailsData?.run {
                    copy(
                        actions = actions?.map {
                            if (it is BookingActionType.EditBookingTime) {
                                BookingActionType.EditBookingTime.withLoading(it, true)
                            } else {
                                it
                            }
                        } ?: emptyList()
                    )
                }))
                viewModelScope.launch {
                    workAtLeast(600L) {
                        // The request uses the existing booking's start time together with its
                        // place, employee, services and bundle. Its last argument is the inverse
                        // of CheckoutClutterFix, read from checkoutRepository's own flag provider.
                        checkoutRepository.service.fetchBookingSummary(
                            BookingSummaryRequest(
                                bookingInfo.placeDetails.id,
                                bookingInfo.employeeId,
                                bookingInfo.serviceIds,
                                startDateTime,
                                emptyList(),
                                1,
                                bookingInfo.bundleToApply?.id,
                                false,
                                true,
                                !checkoutRepository.featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)
                            )
                        )
                    }.let { result ->
                        if (result is NetworkResult.Success) {
                            // Only weeksToBookAhead from the summary is used, to limit how far
                            // ahead the time picker lets the user choose.
                            val weeksToBookAhead = result.value.weeksToBookAhead
                            updateState(
                                resetActionLoading().copy(
                                    interaction = BookingDetailsInteraction.OpenChangeTime(
                                        PickTimeModel(weeksToBookAhead, isChangingTime = true),
                                    ),
                                )
                            )
                        } else {
                            // Sets the same hasError flag that a failed details fetch sets.
                            updateState(
                                resetActionLoading().copy(hasError = true)
                            )
                        }
                    }
                }
            } else {
                updateState(
                    currentState.copy(
                        interaction = BookingDetailsInteraction.OpenCheckout,
                    )
                )
            }
        }
    }

    /**
     * The CancelBooking action and the confirmation dialog enter loading together, in one update,
     * before the request is sent.
     */
    fun cancelBooking() {
        viewModelScope.launch {
            updateState(
                currentState.copy(bookingDetailsData = currentState.bookingDetailsData?.copy(
                    actions = currentState.bookingDetailsData?.actions?.map {
                        if (it is BookingActionType.CancelBooking) {
                            BookingActionType.CancelBooking.withLoading(it, true)
                        } else {
                            it
                        }
                    } ?: emptyList()
                )).copy(
                    dialogToShow = BookingDetailsDialog.CancelBookingConfirmationDialog(
                        isLoading = true
                    )
                )
            )

            if (bookingsRepository.service.cancelUpcomingBooking(bookingId = model.bookingId) is NetworkResult.Success) {
                // The profile refresh is awaited before the back navigation is emitted, so the
                // next screen reads refreshed profile data.
                userRefreshRepository.refreshProfile()
                // The bundle id property is added only when the booking used a bundle. The
                // analytics' shared properties are always appended.
                analytics.trackEvent(
                    eventName = "booking_canceled",
                    eventPropertyList = listOfNotNull(
                        currentState.bookingDetailsData?.bundle?.id?.let { bundleId ->
                            AnalyticEntity(
                                Analytic.Property.BOOKING_BUNDLES_ID,
                                bundleId.toString()
                            ).toEventProperty()
                        }
                    ) + analytics.properties,
                )

                updateState(
                    resetActionLoading().copy(
                        interaction = BookingDetailsInteraction.NavigateBackCancelBooking(model.bookingId),
                        dialogToShow = null,
                        snackbarMessage = SnackbarData(
                            text = "Booking canceled"
                        )
                    )
                )
            } else {
                // On failure the dialog stays open but idle, so the user can try again. The error
                // is also shown as a snackbar.
                updateState(
                    resetActionLoading().copy(
                        snackbarMessage = SnackbarData(
                            text = stringProvider.getString(
                                R.string.generic_error_message
                            )
                        ),
                        dialogToShow = BookingDetailsDialog.CancelBookingConfirmationDialog(
                            isLoading = false
                        )
                    )
                )
            }
        }
    }

    /**
     * Works only while the review options dialog is showing and details are loaded; otherwise it
     * returns without changes.
     */
    fun onDeleteReviewClick() {
        val openedEditReviewDialogData = currentState.dialogToShow
            .takeIf { it is BookingDetailsDialog.ReviewOptionsDialog }
            ?.let { it as BookingDetailsDialog.ReviewOptionsDialog }
            ?: return
        val bookingId = currentState.bookingDetailsData?.bookingId ?: return

        updateState(
            currentState.copy(
                dialogToShow = BookingDetailsDialog.ReviewOptionsDialog(
                    rating = openedEditReviewDialogData.rating,
                    text = openedEditReviewDialogData.text,
                    isLoading = true
                )
            )
        )
        viewModelScope.launch {
            if (bookingsRepository.service.deleteBookingReview(bookingId = bookingId) is NetworkResult.Success) {
                // The reload refreshes the review status and isReviewChangeable. The dialog is
                // closed afterwards even if the reload itself fails.
                fetchDetails()

                updateState(
                    currentState.copy(dialogToShow = null)
                )
            } else {
                // Restores the dialog exactly as captured before the request, with isLoading
                // false, so the rating and text stay visible.
                updateState(
                    currentState.copy(
                        dialogToShow = openedEditReviewDialogData,
                        snackbarMessage = SnackbarData(
                            text = stringProvider.getString(R.string.generic_error_message)
                        )
                    )
                )
            }
        }
    }
}
