/*
 * Drives one bookings tab, upcoming or past as the constructor flag picks, by keeping a single
 * Compose state value that every method replaces through setState. Init starts a first load of ten
 * bookings and a collector that copies the top banner into the state. Retry, resume,
 * pull-to-refresh and paging all go through fetchList, which asks the repository and turns the
 * result into a new state. Each preview becomes card data whose actions and click handlers call
 * back into this view model. The loading state in the state value makes the load entry points
 * return early while a load runs.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.BookingPerformer
import se.soltador.app.common.model.BookingPreviewReviewStatus
import se.soltador.app.common.model.BookingStatus
import se.soltador.app.common.model.MyBookingsBookingPreview
import se.soltador.app.common.model.PaymentStatus
import se.soltador.app.common.model.RawBookingStatus
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.typeName
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.mybookings.BookingsRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.BookingActionType
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.app.screen.bookings.bookingdetails.RawDateFormatter
import se.soltador.app.screen.bookings.mybookings.BookingsAnalytics
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState

class BookingsViewModel(
    private val upcoming: Boolean,
    private val repository: BookingsRepository = BookingsRepository(),
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager(),
    private val amplitudeManager: AmplitudeManager = DependencyProvider.provideAmplitudeManager(),
    private val featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider(),
    private val formatDate: (LocalDateTime) -> String = RawDateFormatter(featureFlagProvider),
    val stringProvider: StringProvider = provider,
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()
) : ViewModel() {

    val analytics = BookingsAnalytics(
        analyticsManager,
        upcoming
    )
    /**
     * Starts from BookingsUiState built with only the tab flag; every later change is a copy of
     * the current value.
     */
    private val uiState = mutableStateOf(
        BookingsUiState(
            upcoming
        )
    )

    /**
     * A getter, so each read sees the latest value, including reads made after a suspension inside
     * fetchList.
     */
    val state get() = uiState.value

    init {

        // The first load passes page null, so fetchList replaces the list rather than merging into
        // it.
        viewModelScope.launch {
            setState(
                fetchList(
                    page = null,
                    perPage = 10
                )
            )
        }

        viewModelScope.launch {
            // This collector runs for the view model's whole life, and each emitted configuration
            // replaces the banner. refreshBanner depends on it to show new banners.
            amplitudeManager.getBannerConfigurations().collect { config ->
                setState(
                    state.copy(
                        banner = config.topBannerMyBookings
                    )
                )
            }
        }
    }

    fun tryAgain() {
        // isLoading also changes the state: when it returns false, it has already set the loading
        // state for this reload.
        if (isLoading()) return

        // Reloads every page shown so far in one request with page null, capped at 100 items. For
        // example, page 3 asks for 30, and page 12 asks for min(120, 100) = 100.
        val perPage = min(
            state.page * 10,
            100
        )
        viewModelScope.launch {
            setState(
                fetchList(page = null, perPage = perPage)
            )
        }
    }

    fun onResume() {
        // The same reload as tryAgain: when no load is running, the pages seen so far are fetched
        // again with page null.
        if (isLoading()) return

        val perPage = min(
            state.page * 10,
            100
        )
        viewModelScope.launch {
            setState(
                fetchList(page = null, perPage = perPage)
            )
        }
    }

    /**
     * The screen starts the booking-update listener once per creation. This version has no source of
     * booking updates: a cancellation reaches the list through [bookingCancelled] and every resume
     * reloads it, so there is nothing more to listen to.
     */
    fun listenBookingUpdates() = Unit

    /** Fetches the banner configurations again; the collector in init puts the new banner in the state. */
    fun refreshBanner() {
        viewModelScope.launch {
            amplitudeManager.fetchBannerConfigs(null)
        }
    }

    fun loadNextPage() {
        if (state.isLoading) return

        // The page number is raised and stored before the request. If the request fails, the state
        // keeps the raised page.
        val page = state.page.inc()
        setState(
            state.copy(
                page = page,
                loadingState = LoadingState.LOADING
            )
        )

        viewModelScope.launch {
            setState(
                fetchList(
                    page = page,
                    perPage = 10
                )
            )
        }
    }

    fun pullToRefresh() {
        // Only a running pull-to-refresh blocks this. The page is reset to 1 and the first ten
        // bookings replace the list.
        if (state.isPullToRefresh) return

        setState(
            state.copy(
                page = 1,
                loadingState = LoadingState.PULL_TO_REFRESH
            )
        )

        viewModelScope.launch {
            setState(
                fetchList(
                    page = null,
                    perPage = 10
                )
            )
        }
    }

    fun bookingCancelled(bookingId: Int) {
        viewModelScope.launch {
            // After the one-second wait, the booking is dropped only from
            // activeOrFinishedBookings. allBookings keeps it until the next fetch replaces the
            // list.
            delay(1000)
            setState(
                withContext(Dispatchers.IO) {
                    state.copy(
                        activeOrFinishedBookings = state.activeOrFinishedBookings.filter {
                            it.bookingId != bookingId
                        }
                    )
                }
            )
        }
    }

    /**
     * Clears the rating handler on the matching card in both lists, so that card offers no further
     * rating click, then hands the URL to the screen as an OpenUrl interaction.
     */
    fun onRatingClick(url: String, booking: MyBookingsBookingPreview) {
        viewModelScope.launch {
            setState(
                state.copy(
                    allBookings = state.allBookings.map { bookingCardData ->
                        if (bookingCardData.bookingId == booking.id) {
                            bookingCardData.copyWithoutRating()
                        } else {
                            bookingCardData
                        }
                    },
                    activeOrFinishedBookings = state.activeOrFinishedBookings.map { bookingCardData ->
                        if (bookingCardData.bookingId == booking.id) {
                            bookingCardData.copyWithoutRating()
                        } else {
                            bookingCardData
                        }
                    },
                    interaction = BookingsInteraction.OpenUrl(
                        url
                    )
                )
            )
        }
    }

    /**
     * Returns true while a pull-to-refresh or initial load runs. Otherwise it marks
     * INITIAL_LOADING when no bookings are held, or PULL_TO_REFRESH when some are, and returns
     * false.
     */
    private fun isLoading(): Boolean {
        return if (state.isPullToRefresh || state.isInitialLoading) {
            true
        } else {
            if (!state.isPullToRefresh) {
                setState(
                    state.copy(
                        loadingState = if (state.allBookings.isEmpty()) {
                            LoadingState.INITIAL_LOADING
                        } else {
                            LoadingState.PULL_TO_REFRESH
                        }
                    )
                )
            }
            false
        }
    }

    /**
     * The repository call suspends, so the returned state is copied from whatever state holds when
     * the response arrives.
     */
    private suspend fun fetchList(page: Int?, perPage: Int): BookingsUiState {
        return when (val userBookingsResult = repository.getBookings(upcoming, page, perPage)) {
            is NetworkResult.Success -> {
                val response = userBookingsResult.value

                val list = withContext(Dispatchers.Default) {
                    val newBookings = response.bookings.map { it.toBookingCardData() }

                    // With page null the new bookings replace the list. A page number merges them
                    // into the bookings already held.
                    if (page == null) {
                        newBookings
                    } else {
                        // Holds the ids of the new page. Held bookings with those ids are removed
                        // and the new page is appended, so a repeated id appears once, in the new
                        // page's position. For example, held [1,2,3] and new [3,4] give [1,2,3,4].
                        val existingBookingIds = newBookings.map { it.bookingId }.toSet()
                        val existingBookings = state.allBookings.filter { bookingCardData ->
                            !existingBookingIds.contains(bookingCardData.bookingId)
                        }.toMutableList()
                        existingBookings.addAll(newBookings)
                        existingBookings
                    }
                }
                // Every derived field is recomputed from the whole list. nextPageToLoad becomes
                // null when the response has no next page.
                state.copy(
                    allBookings = list,
                    activeOrFinishedBookings = list.filter { it.bookingStatus == BookingStatus.CONFIRMED || it.bookingStatus == BookingStatus.FINISHED },
                    nextPageToLoad = response.nextPage?.page,
                    showCanceledBookingsButton = list.any { it.bookingStatus == BookingStatus.CANCELLED },
                    hasOnlinePaymentOptions = list.any { it.actions.any { it is BookingActionType.Pay } },
                    errorStateAvailable = false,
                    loadingState = LoadingState.NONE
                )
            }
            is NetworkResult.Error -> {
                // The full error screen shows only when no bookings are held and no
                // pull-to-refresh is running. Otherwise a snackbar is flagged and the held list
                // stays visible.
                if (!state.isPullToRefresh && state.allBookings.isEmpty()) {
                    state.copy(
                        errorStateAvailable = true,
                        loadingState = LoadingState.NONE
                    )
                } else {
                    state.copy(
                        isSnackbarError = true,
                        loadingState = LoadingState.NONE
                    )
                }
            }
        }
    }

    /**
     * Actions are added only for active places. Every card gets an onClick built with action id 0.
     */
    private fun MyBookingsBookingPreview.toBookingCardData(): BookingCardData {
        val actions = mutableListOf<BookingActionType>()

        // Item action ids: 0 opens the booking, 1 pays, 2 books again, 3 shares
        if (placePreview.isActive) {
            if (upcoming) {
                // Pay is offered only in the upcoming tab, when an online payment exists that is
                // not DONE and the booking still starts in the future.
                if (onlinePayment != null && onlinePayment.status != PaymentStatus.DONE && startDateTime.isAfter(
                        DateTimeUtils.nowOffsetDateTime()
                    )
                ) {
                    actions.add(
                        BookingActionType.Pay(
                            isLoading = false,
                            action = BookingsItemAction(
                                this@BookingsViewModel,
                                this,
                                1
                            )
                        )
                    )
                }
            } else {
                // Past bookings always get BookAgain, and get Share only while the
                // CheckoutClutterFix flag is disabled.
                actions.add(
                    BookingActionType.BookAgain(
                        isLoading = false,
                        action = BookingsItemAction(
                            this@BookingsViewModel,
                            this,
                            2
                        )
                    )
                )
                if (!featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix))
                    actions.add(
                        BookingActionType.Share(
                            isLoading = false,
                            action = BookingsItemAction(
                                this@BookingsViewModel,
                                this,
                                3
                            )
                        )
                    )
            }
        }

        val (serviceName, additionalServicesCount) =
            if (services.size > 1) {
                // With several services, the card names the first non-addon one and counts the
                // rest. For example, 3 services give an additional count of 2. If every service
                // is an addon, the first service is named.
                (services.firstOrNull { !it.isAddon } ?: services.first()).name to services.size.minus(1)
            } else {
                (services.firstOrNull()?.name ?: "-") to 0
            }

        // Name and avatar come from the employee only when a performer was selected; otherwise
        // both are null.
        val (performerName, performerAvatar) = if (bookingPerformer is BookingPerformer.BookingPerformerSelected) {
            bookingPerformer.employeeDetails.aboutEmployee.let {
                it.name to it.avatarURL
            }
        } else {
            null to null
        }

        return BookingCardData(
            bookingId = id,
            placeName = this.placePreview.name,
            placeIconUrl = this.placePreview.profileImageURL,
            startDate = formatDate(
                with(DateTimeUtils) { startDateTime.toLocalDateTimeInZone(
                    placePreview.timezone
                ) }
            ),
            employeeName = performerName,
            employeeImageUrl = performerAvatar,
            mainServiceName = serviceName,
            extraServicesCount = additionalServicesCount,
            bookingStatus = when {
                // A canceled raw status always wins; otherwise the tab decides. For example, any
                // non-canceled booking in the past tab shows as FINISHED.
                this.bookingStatus == RawBookingStatus.CANCELED -> BookingStatus.CANCELLED
                upcoming -> BookingStatus.CONFIRMED
                else -> BookingStatus.FINISHED
            },
            score = if (reviewStatus is BookingPreviewReviewStatus.BookingPreviewReviewStatusPostedAndDone) {
                // A score is shown only for a review that is posted and done.
                reviewStatus.score.value
            } else null,
            actions = actions,
            onRatingClick = if (reviewStatus is BookingPreviewReviewStatus.BookingPreviewReviewStatusOpen) {
                // A rating handler exists only while the review is open; onRatingClick later
                // removes it from the card.
                RatingClickHandler(this@BookingsViewModel, this)
            } else null,
            onClick = BookingsItemAction(this@BookingsViewModel, this, 0)
        )
    }

    fun onBannerClick(bannerData: BannerData) {
        // The analytics event and the URL are handled independently. A CTA can log an event, open
        // a URL, do both or do neither. The screen name follows the tab flag held by analytics.
        bannerData.cta?.analyticsEvent?.let { event ->
            analytics.analyticsManager.logCustomScreenEvent(
                event,
                if (analytics.upcoming) {
                    Analytic.Screen.MY_BOOKINGS_UPCOMING
                } else {
                    Analytic.Screen.MY_BOOKINGS_FINISHED
                },
                AnalyticEntity(Analytic.Property.BANNER_TYPE, bannerData.typeName())
            )
        }

        bannerData.cta?.url?.let {
            setState(
                state.copy(
                    interaction = BookingsInteraction.OpenUrl(
                        url = it
                    )
                )
            )
        }
    }

    /**
     * Replaces the whole state value, so Compose readers of the state recompose with it. Callers
     * must copy from the current state to keep the other fields.
     */
    fun setState(state: BookingsUiState) {
        uiState.value = state
    }

}

/**
 * Keeps every other field and only drops the rating handler.
 */
private fun BookingCardData.copyWithoutRating() = copy(onRatingClick = null)
