/*
 * Loads the user's bookings, either upcoming or past depending on the constructor flag, and maps
 * each booking preview to card data with a label, actions and analytics callbacks. Everything is
 * exposed through one Compose-observed BookingsUiState, and every change replaces the whole state
 * with a copy. Creating the model starts the first fetch, subscribes to banner configuration and
 * may turn on NPS. refreshIfIdle only switches the loading state and does not fetch, so a reload
 * still needs fetchList. Sharing marks one card's Share action as loading, fetches a dynamic link,
 * sets a Share interaction, and then clears the loading mark through the private
 * withUpdatedActions helpers at the end of the file.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.time.LocalDateTime
import java.time.ZoneOffset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.BookingPreviewReviewStatus
import se.soltador.app.common.model.RawBookingStatus
import se.soltador.app.common.model.MyBookingsBookingPreview
import se.soltador.app.common.model.PaymentStatus
import se.soltador.app.extensions.fetchShareFirebaseDynamicLink
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.firebase.shouldShowNps
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.mybookings.BookingsRepositoryV2
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.BookingActionType
import se.soltador.app.screen.booking.v2.components.BookingCardData
import se.soltador.app.screen.booking.v2.components.BookingCardLabelType
import se.soltador.app.screen.bookings.mybookings.v2.BookingsAnalytics
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * isUpcoming decides three things: which bookings the repository returns, whether cards are
 * labelled CONFIRMED or FINISHED, and whether cards offer Pay or BookAgain plus Share.
 */
class BookingsViewModel(
    private val isUpcoming: Boolean,
) : ViewModel() {

    private val bookingsRepository: BookingsRepositoryV2 = BookingsRepositoryV2()
    private val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    private val amplitudeManager = DependencyProvider.provideAmplitudeManager()
    private val remoteConfigManager = DependencyProvider.provideFirebaseRemoteConfigManager()
    /**
     * This is public, and fetchList uses it to format each card's start date after it is converted
     * to the place's timezone.
     */
    val dateFormatter: (LocalDateTime) -> String = dateTimeFullDateLabelFormatter()
    private val shareTextFormatter: (String, String) -> String = getShareTextFormatter()
    private val addonCountFormatter: (Int) -> String = addonLabelFormatter()
    private val bookingsAnalytics = BookingsAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        upcoming = isUpcoming,
    )

    /**
     * The arguments are positional, so the initial state has empty lists, INITIAL_LOADING and no
     * banner. With a private setter, only this class replaces the state. Assigning a new copy is
     * what makes Compose recompose.
     */
    var uiState: BookingsUiState by mutableStateOf(
        BookingsUiState(
            isUpcoming,
            null,
            emptyList(),
            emptyList(),
            false,
            null,
            false,
            false,
            false,
            false,
            false,
            LoadingState.INITIAL_LOADING,
        )
    )
        private set

    /**
     * fetchList is launched first, but it runs asynchronously, so the NPS check below completes
     * within init before any fetch result arrives.
     */
    init {
        fetchList()

        viewModelScope.launch {
            // The collection lasts until viewModelScope is cancelled. Each emission overwrites
            // only the banner field and leaves the rest of the state untouched.
            amplitudeManager.getBannerConfigurations().collect { amplitudeFlags ->
                uiState = uiState.copy(banner = amplitudeFlags.topBannerMyBookings)
            }
        }

        if (remoteConfigManager.shouldShowNps(preferenceManager)) {
            // The current local wall-clock time is converted with ZoneOffset.UTC, so the stored
            // epoch millis treat local time as if it were UTC.
            preferenceManager.setNpsDelayedTimestamp(
                DateTimeUtils.nowLocalDateTime().toInstant(ZoneOffset.UTC).toEpochMilli())
            uiState = uiState.copy(showNPS = true)
        }
    }

    // Returns true while a load is already in progress; otherwise switches to the matching loading state.
    fun refreshIfIdle(): Boolean {
        // isLoading and isShareLoading are read from BookingsUiState. If either is set, the state
        // is left unchanged.
        if (!uiState.isLoading && !uiState.isShareLoading) {
            uiState = uiState.copy(
                loadingState = if (uiState.list.isEmpty()) {
                    LoadingState.INITIAL_LOADING
                } else {
                    LoadingState.PULL_TO_REFRESH
                }
            )
            return false
        }
        return true
    }

    fun bookingCancelled(bookingId: Int) {
        viewModelScope.launch {
            // After a one-second delay, the card is removed from filteredList only. It stays in
            // list, so showCanceledBookingsButton is not recomputed here.
            delay(1000)
            // The filter runs on the IO dispatcher. The result is assigned to uiState after
            // withContext returns to the launching coroutine.
            uiState = withContext(Dispatchers.IO) {
                uiState.copy(filteredList = uiState.filteredList.filter { it.bookingId != bookingId })
            }
        }
    }

    fun fetchList() {
        viewModelScope.launch {
            // The value of the when expression becomes the new state. Both branches set
            // loadingState to NONE, which ends either loading mode set by refreshIfIdle.
            uiState = when (val response = bookingsRepository.getBookings(upcomingOnly = isUpcoming)) {
                is NetworkResult.Success -> {
                    // With several services, the card shows the first non-addon service name plus
                    // a label for the rest. For example, 3 services gives that name followed by
                    // addonCountFormatter(2). If every service is an addon, the first service's
                    // name is used.
                    val bookings = response.value.map { booking ->
                        BookingCardData(
                            bookingId = booking.id,
                            title = booking.placePreview.name,
                            imageUrl = booking.placePreview.profileImageURL,
                            startDate = dateFormatter(
                                with(DateTimeUtils) { booking.startDateTime.toLocalDateTimeInZone(
                                    booking.placePreview.timezone
                                ) }
                            ),
                            subtitle = (booking.bookingPerformer as? BookingPerformer.BookingPerformerSelected)?.employeeDetails?.aboutEmployee?.name,
                            services =
                            if (booking.services.size > 1) {
                                "${(booking.services.firstOrNull { !it.isAddon } ?: booking.services.first()).name} ${
                                    addonCountFormatter(
                                        booking.services.size - 1
                                    )
                                }"
                            } else {
                                // A booking with no services gets a null services text. With
                                // exactly one service, its name is used whether or not it is an
                                // addon.
                                booking.services.firstOrNull()?.name
                            },
                            labelType = when {
                                // The CANCELED check comes first, so a cancelled booking in the
                                // upcoming list gets CANCELLED and not CONFIRMED.
                                booking.bookingStatus == RawBookingStatus.CANCELED ->
                                    BookingCardLabelType.CANCELLED

                                isUpcoming -> BookingCardLabelType.CONFIRMED

                                else -> BookingCardLabelType.FINISHED
                            },
                            score = (booking.reviewStatus as? BookingPreviewReviewStatus.BookingPreviewReviewStatusPostedAndDone)?.score,
                            onRatingClick = when (booking.reviewStatus) {
                                is BookingPreviewReviewStatus.BookingPreviewReviewStatusOpen -> {
                                    {
                                        viewModelScope.launch {
                                            bookingsAnalytics.onRatingClicked(
                                                bookingId = booking.id,
                                                businessName = booking.placePreview.name,
                                            )
                                        }
                                    }
                                }

                                else -> null
                            },
                            onClick = {
                                viewModelScope.launch {
                                    bookingsAnalytics.onBookingClicked(
                                        bookingId = booking.id,
                                        isCancelled = booking.bookingStatus == RawBookingStatus.CANCELED,
                                        businessName = booking.placePreview.name,
                                    )
                                }
                            },
                            actions = buildList {
                                // Bookings at inactive places get no actions at all, in both the
                                // upcoming and past lists.
                                if (booking.placePreview.isActive) {
                                    if (isUpcoming) {
                                        // Pay is added only when there is an online payment, its
                                        // status is not DONE and the booking starts after the
                                        // current time. If any of these fails, the card has no
                                        // actions.
                                        booking.onlinePayment?.takeIf { it.status != PaymentStatus.DONE }
                                            ?.let {
                                                if (booking.startDateTime.isAfter(DateTimeUtils.nowOffsetDateTime())) {
                                                    add(
                                                        BookingActionType.Pay(
                                                            isLoading = false,
                                                            action = {
                                                                viewModelScope.launch {
                                                                    bookingsAnalytics.onPayClicked(
                                                                        bookingId = booking.id,
                                                                        businessName = booking.placePreview.name
                                                                    )
                                                                }
                                                            }
                                                        )
                                                    )
                                                }
                                            }
                                    } else {
                                        // Past bookings get BookAgain followed by Share, in that
                                        // order.
                                        add(
                                            BookingActionType.BookAgain(
                                                isLoading = false,
                                                action = {
                                                    viewModelScope.launch {
                                                        bookingsAnalytics.onBookAgainClicked(
                                                            bookingId = booking.id,
                                                            businessName = booking.placePreview.name,
                                                        )
                                                    }
                                                }
                                            )
                                        )

                                        add(
                                            BookingActionType.Share(
                                                isLoading = false,
                                                action = { viewModelScope.launch { share(booking) } }
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    }

                    // Only CONFIRMED and FINISHED cards are kept, so every CANCELLED card is
                    // dropped from filteredList but remains in list.
                    val filteredList = bookings
                        .filter { booking ->
                            booking.labelType == BookingCardLabelType.CONFIRMED || booking.labelType == BookingCardLabelType.FINISHED
                        }

                    // The copy is built from the current state, so banner, showNPS and interaction
                    // survive a successful fetch.
                    uiState.copy(
                        errorStateAvailable = false,
                        loadingState = LoadingState.NONE,
                        list = bookings,
                        filteredList = filteredList,
                        showCanceledBookingsButton = bookings.any {
                            // For example, a single cancelled booking among ten is enough to show
                            // the cancelled-bookings button.
                            it.labelType == BookingCardLabelType.CANCELLED
                        },
                        hasOnlinePaymentOptions = bookings
                            .any { booking -> booking.actions.any { it is BookingActionType.Pay } },
                    )
                }

                is NetworkResult.Error -> {
                    when {
                        // A full-screen error is used only when no bookings are shown.
                        // Otherwise a snackbar is raised, so a list that is already
                        // visible stays on screen after a failed refresh.
                        uiState.list.isEmpty() -> uiState.copy(
                            errorStateAvailable = true,
                            loadingState = LoadingState.NONE
                        )

                        else -> uiState.copy(isSnackbarError = true, loadingState = LoadingState.NONE)
                    }
                }
            }
        }
    }

    /**
     * The event is logged before any state change. The link fetch then happens on the calling
     * coroutine, after the clicked card is marked as loading.
     */
    private suspend fun share(booking: MyBookingsBookingPreview) {
        bookingsAnalytics.analyticsManager.logScreenEvent(
            Analytic.Event.SHARE_BOOKING_CLICKED,
            bookingsAnalytics.screen,
        )

        // For the clicked booking id, the Share action is set to loading and every other card's
        // Share action is cleared, in both lists. The mapping runs on IO.
        val (updatedList, updatedFilteredList) = withContext(Dispatchers.IO) {
            uiState.list.withUpdatedActions(bookingId = booking.id) to
                uiState.filteredList.withUpdatedActions(bookingId = booking.id)
        }

        // isSnackbarError is reset here, so an earlier error snackbar does not carry over into
        // this share attempt.
        uiState = uiState.copy(
            list = updatedList,
            filteredList = updatedFilteredList,
            isSnackbarError = false
        )

        // The stored server environment is passed along to the dynamic-link fetch.
        val environment = preferenceManager.getServerEnvironment()

        // getOrNull turns any failure into null, which sends control to the run branch below.
        fetchShareFirebaseDynamicLink(booking, environment).getOrNull()
            ?.let { sharingUrl ->
                val businessName = booking.placePreview.name
                // For example, services Cut and Wash at Salon give "Cut, Wash - Salon" as the
                // second formatter argument.
                val description =
                    booking.services.joinToString(separator = ", ", transform = { it.name })
                uiState = uiState.instantiateShareInteraction(
                    sharingText = shareTextFormatter(
                        sharingUrl,
                        "$description - $businessName"
                    )
                )

                // Clear the share loading indicator once the share sheet has been handed off.
                viewModelScope.launch {
                    delay(1000)
                    // A null bookingId sets isLoading to false on every Share action in both
                    // lists.
                    uiState = uiState.withUpdatedActions(bookingId = null)
                }
            }
            ?: run {
                // On failure the snackbar is raised and all Share loading flags are cleared in the
                // same copy.
                uiState = uiState.copy(isSnackbarError = true).withUpdatedActions(bookingId = null)
            }
    }
}

/**
 * Only Share actions are changed. A Share action is loading only when bookingId is non-null and
 * matches its card. For example, bookingId 7 marks card 7 as loading and clears all other cards,
 * and null clears them all.
 */
private fun List<BookingCardData>.withUpdatedActions(
    bookingId: Int? = null,
) = map { data ->
    data.copy(
        actions = data.actions.map { action ->
            when (action) {
                is BookingActionType.Share -> action.copy(
                    isLoading = bookingId != null && bookingId == data.bookingId,
                )

                else -> action
            }
        }
    )
}

/**
 * This applies the same Share-loading rule to both lists of the state in one copy and keeps all
 * other fields.
 */
private fun BookingsUiState.withUpdatedActions(
    bookingId: Int? = null,
) = copy(
    list = list.map { data ->
        data.copy(
            actions = data.actions.map { action ->
                when (action) {
                    is BookingActionType.Share -> action.copy(
                        isLoading = bookingId != null && bookingId == data.bookingId,
                    )

                    else -> action
                }
            }
        )
    },
    filteredList = filteredList.map { data ->
        data.copy(
            actions = data.actions.map { action ->
                when (action) {
                    is BookingActionType.Share -> action.copy(
                        isLoading = bookingId != null && bookingId == data.bookingId,
                    )

                    else -> action
                }
            }
        )
    },
)

/**
 * This sets interaction to a Share carrying the text. Nothing in this file clears the interaction
 * afterwards.
 */
private fun BookingsUiState.instantiateShareInteraction(sharingText: String) =
    copy(interaction = BookingsInteraction.Share(share = sharingText))
