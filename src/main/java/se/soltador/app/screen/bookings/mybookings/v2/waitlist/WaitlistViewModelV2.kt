/*
 * Loads the user's waitlist, turns it into view items, and drives booking a slot from one of them,
 * all through a single Compose-observed state value. Every change goes through setUiState with a
 * copy of the current state, so fields not named in a copy carry over. A load publishes a count of
 * bookable items to the app session and either replaces the list or flags an error. A book click
 * marks the chosen button on every item, hands the booking to the booking flow helper, tracks the
 * item's saving flag through a callback, and reloads the waitlist once booking completes.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Availability
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.toWaitlistViewItem
import se.soltador.design.util.LoadingState

private const val SCREEN_NAME = "my_bookings_waitlist_view"

class WaitlistViewModelV2(
    analyticsManager: AnalyticsManager = DependencyProvider.getAnalyticsManager()
) : ViewModel() {

    private val bookingFlowManager = DependencyProvider.getBookingFlowManager()
    private val waitlistRepository = DependencyProvider.getWaitlistRepository()
    private val appSession = DependencyProvider.getAppSessionRepository()
    private val bookingFlowHelper = DependencyProvider.getWaitlistBookingFlowHelper()
    private val analytics = WaitlistAnalytics(analyticsManager, SCREEN_NAME)

    /**
     * Held in Compose state so readers of uiState recompose when it is replaced.
     */
    private val _uiState = mutableStateOf(WaitlistUiStateV2())

    val uiState get() = _uiState.value

    init {
        // Tracked once per view model instance, at construction.
        analyticsManager.trackEvent(Analytic.Event.SCREEN_SHOWN, SCREEN_NAME)
    }

    fun setUiState(uiState: WaitlistUiStateV2) {
        _uiState.value = uiState
    }

    fun loadWaitlist() {
        viewModelScope.launch {
            // Skips the request while either UiState check reports true, so repeated calls during
            // a load do not start parallel requests.
            if (!uiState.isInLoadingState() && !uiState.isInErrorState()) {
                val loadingState =
                    if (uiState.list.isEmpty()) LoadingState.INITIAL_LOADING else LoadingState.LOADING
                setUiState(
                    uiState.copy(
                        errorState = WaitlistErrorState.NONE,
                        loadingState = loadingState
                    )
                )
                // uiState is read again after this suspending call, so the copies below build on
                // whatever state exists when the result arrives.
                val waitlistItems = waitlistRepository.getWaitlistItems(this)
                when (waitlistItems) {
                    is NetworkResult.Success -> {
                        // Publish number of bookable items to bottom navigation bar
                        val bookableWaitlistItems = waitlistItems.data.count { waitlistItem ->
                            when (val availability = waitlistItem.availability) {
                                is Availability.AvailabilityAtHand ->
                                    availability.availableSlots.isNotEmpty()

                                else ->
                                    when (availability) {
                                        is Availability.AvailabilityListView ->
                                            availability.availableSlots.isNotEmpty()

                                        else ->
                                            false
                                    }
                            }
                        }
                        appSession.setNumberOfBookableWaitlistItems(bookableWaitlistItems)

                        // Show the waitlist items
                        val context = DependencyProvider.getContext()
                        // Items whose conversion returns null are dropped from the list.
                        val viewItems = waitlistItems.data
                            .mapNotNull { it.toWaitlistViewItem(context) }

                        setUiState(
                            uiState.copy(
                                list = viewItems,
                                loadingState = LoadingState.NONE
                            )
                        )
                    }

                    else -> {
                        // Update BNB navigation indicator
                        appSession.setNumberOfBookableWaitlistItems(0)

                        // Invalidate waitlist if loading failed
                        setUiState(
                            uiState.copy(
                                errorState = WaitlistErrorState.WAITLIST,
                                loadingState = LoadingState.NONE
                            )
                        )
                    }
                }
            }
        }
    }

    fun onBookClicked(bookButton: WaitlistBookButtonViewItem) {
        viewModelScope.launch {
            // The clicked button must belong to some item in the list, since first throws when
            // none matches.
            uiState.list.first { it.bookButtons.contains(bookButton) }.let { item ->
                setUiState(withBookButton(bookButton).copy(
                    errorState = WaitlistErrorState.NONE,
                ))

                val clinicId = bookButton.clinicId
                // A completed booking triggers a fresh load so the list and the bookable count
                // reflect it.
                val onBookingCompleted: () -> Unit = {
                    loadWaitlist()
                }
                // Each call rebuilds from the state current at that moment, not from the state at
                // click time.
                val onSaving: (Boolean) -> Unit = { isSaving ->
                    setUiState(updateItem(item, isSaving))
                }

                bookingFlowHelper.bookSlotInWaitlist(
                    waitlistItem = item,
                    clinicId = clinicId,
                    slot = bookButton.slot,
                    onBookingCompleted = onBookingCompleted,
                    onSaving = onSaving
                )
            }
        }
    }

    private fun withBookButton(bookButton: WaitlistBookButtonViewItem) =
        uiState.copy(
            list = uiState.list.map {
                it.copy(
                    selectedBookButton = bookButton
                )
            }
        )

    private fun updateItem(item: WaitlistViewItem, isSaving: Boolean) =
        uiState.copy(
            list = uiState.list.map {
                // Items are matched by id, so a copy of the clicked item with other field changes
                // still matches.
                if (it.id == item.id) {
                    it.copy(
                        isSaving = isSaving
                    )
                } else {
                    it
                }
            }
        )
}
