/*
 * Keeps the waitlist screen's state in one Compose state value and changes it by copying the
 * current value, so each update replaces the whole WaitlistUiStateV2. loadWaitlist fetches
 * entries, turns them into view items and stores either the list or an error. onBookClicked marks
 * a book button as loading on its owning item and asks the booking-flow helper for a booking
 * summary. Its callbacks then clear that mark and set either an error or a confirmation.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.repository.booking.BookingRepository
import se.soltador.app.repository.waitlist.WaitlistRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.design.mp.components.util.LoadingState

class WaitlistViewModel : ViewModel() {

    private val bookingFlowManager: BookingFlowManager =
        DependencyProvider.provideBookingFlowManager()
    private val waitlistRepository: WaitlistRepository =
        DependencyProvider.provideWaitlistRepository()

    /**
     * Reuses the helper stored in DependencyProvider if there is one. Otherwise it builds a new
     * helper, first storing the BookingRepository object as the shared repository when none is
     * set, then caches the helper so later view models get the same instance.
     */
    internal val bookingFlowHelper: WaitlistBookingFlowHelper =
        DependencyProvider.waitlistBookingFlowHelper ?: run {
            val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
            val bookingRepository = DependencyProvider.bookingRepository
                ?: BookingRepository.also { DependencyProvider.bookingRepository = it }
            WaitlistBookingFlowHelper(bookingFlowManager, bookingRepository).also {
                DependencyProvider.waitlistBookingFlowHelper = it
            }
        }

    private val analytics = WaitlistAnalytics(
        DependencyProvider.provideAnalyticsManager(),
        screenName = "my_bookings_waitlist_view"
    )

    /**
     * This is Compose snapshot state, so composables that read getUiState() recompose whenever
     * setUiState replaces the value.
     */
    private val uiState = mutableStateOf(WaitlistUiStateV2())

    fun getUiState(): WaitlistUiStateV2 = uiState.value

    fun setUiState(uiState: WaitlistUiStateV2) {
        this.uiState.value = uiState
    }

    /**
     * The screen calls this on every resume. This version stores no subscriber type (no preference
     * or state field holds one), so there is nothing to read back.
     */
    fun setSubscriberTypeFromLocalStorage() = Unit

    fun loadWaitlist() {
        viewModelScope.launch {
            if (getUiState().isLoading || getUiState().isInitialLoading) {
                // Return early to avoid doing duplicated work
                return@launch
            }

            // The loading state is set before the repository call, which lets the guard above stop
            // a second load started meanwhile. An empty list, as on first open, gives
            // INITIAL_LOADING; a list with entries gives LOADING, and the existing rows stay in
            // state.
            setUiState(
                getUiState().copy(
                    errorState = WaitlistErrorState.NONE,
                    loadingState = if (getUiState().list.isEmpty()) {
                        LoadingState.INITIAL_LOADING
                    } else {
                        LoadingState.LOADING
                    }
                )
            )

            val result = waitlistRepository.getWaitlist(this)
            // State is read again after the call, so changes made meanwhile are kept. On success
            // the list is replaced, and items whose toViewItem returns null are dropped. On
            // failure the previous list stays and the WAITLIST error is set.
            setUiState(
                if (result is NetworkResult.Success) {
                    val context = DependencyProvider.provideApplicationContext()
                    getUiState().copy(
                        list = result.value.mapNotNull { item ->
                            item.toViewItem(context)
                        },
                        loadingState = LoadingState.NONE
                    )
                } else {
                    getUiState().copy(
                        errorState = WaitlistErrorState.WAITLIST,
                        loadingState = LoadingState.NONE
                    )
                }
            )
        }
    }

    fun onBookClicked(bookButton: WaitlistBookButtonViewItem) {
        viewModelScope.launch {
            // first throws if no item in the current list holds an equal button, so the button
            // must come from a list still in state.
            getUiState().list.first {
                it.bookButtonViewItemList.contains(bookButton)
            }.run {
                // The button is marked loading on the owning item, and any earlier error is
                // cleared before the request starts.
                setUiState(updateBookButton(this, bookButton).copy(errorState = WaitlistErrorState.NONE))
                // Either way the button stops loading; success opens the confirmation.
                bookingFlowHelper.makeBookingSummaryRequest(
                    item = this,
                    employeeIds = bookButton.employees,
                    slotIndex = bookButton.capacity,
                    dateStart = bookButton.date,
                    onError = {
                        setUiState(updateItemLoading(this, false).copy(errorState = WaitlistErrorState.OTHER))
                    },
                    onSuccess = {
                        setUiState(updateItemLoading(this, false).copy(interaction = WaitlistInteraction.Confirmation))
                    }
                )
            }
        }
    }

    private fun updateBookButton(owner: WaitlistViewItem, item: WaitlistBookButtonViewItem) = getUiState().copy(
        list = getUiState().list.map { x ->
            if (x.id == owner.id) {
                x.copy(
                    loadingBookItem = item
                )
            } else {
                x
            }
        }
    )

    /**
     * takeIf keeps an item's current loadingBookItem when isLoading is true and sets it to null
     * when false. Every item with a matching id is updated, and all others are returned unchanged.
     */
    fun updateItemLoading(
        item: WaitlistViewItem,
        isLoading: Boolean
    ) = getUiState().copy(
        list = getUiState().list.map { x ->
            if (x.id == item.id) {
                x.copy(loadingBookItem = x.loadingBookItem.takeIf { isLoading })
            } else {
                x
            }
        }
    )
}
