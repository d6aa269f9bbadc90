/*
 * Drives the waitlist details screen. On creation it logs a screen-shown event, takes the toolbar
 * title from the passed model and starts loading the entry. All screen data sits in one
 * WaitlistDetailsUiState, replaced by a copy on each change. Leaving the waitlist deletes the
 * entry and refreshes the profile. Booking marks the chosen button as loading and hands the
 * request to the booking flow helper, whose callbacks clear that mark and set either a
 * confirmation flag or an error.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.repository.booking.BookingRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookingFlowHelper
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.toViewItem

class WaitlistDetailsViewModel(internal val details: WaitlistDetailsModel) : ViewModel() {

    private val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val waitlistRepository = DependencyProvider.provideWaitlistRepository()
    private val userRefreshRepository = DependencyProvider.provideUserRefreshRepository()

    // The helper and its booking repository are shared and created on first use
    internal val bookingFlowHelper = DependencyProvider.waitlistBookingFlowHelper
        ?: WaitlistBookingFlowHelper(
            DependencyProvider.provideBookingFlowManager(),
            DependencyProvider.bookingRepository
                ?: BookingRepository.also { DependencyProvider.bookingRepository = it }
        ).also { DependencyProvider.waitlistBookingFlowHelper = it }
    internal val analyticsManager = DependencyProvider.provideAnalyticsManager()

    /**
     * Changes go through copy and are assigned to uiState, so Compose readers of this holder
     * recompose on each assignment.
     */
    private val uiStateHolder = mutableStateOf(WaitlistDetailsUiState())
    var uiState by uiStateHolder

    init {
        analyticsManager.logScreenEvent(
            event = Analytic.Event.SCREEN_SHOWN,
            screen = Analytic.Screen.WAITLIST_DETAILS
        )
        uiState = uiState.copy(
            toolbarTitle = details.placeDetailsName
        )
        loadWaitlistItem()
    }

    /** Loads the waitlist entry; also the retry of a failed load. */
    fun loadWaitlistItem() {
        viewModelScope.launch {
            // Clearing errorState here means a retry after a failure hides the old error while the
            // load runs again.
            uiState = uiState.copy(isLoadingWaitlist = true, errorState = null)
            // Any non-Success result ends loading and shows the WAITLIST error, and
            // waitlistViewItem keeps its previous value.
            uiState = when (val waitlist = waitlistRepository.getWaitlistItem(this, details.id)) {
                is NetworkResult.Success -> uiState.copy(
                    waitlistViewItem = waitlist.value.toViewItem(DependencyProvider.provideApplicationContext()),
                    isLoadingWaitlist = false
                )
                else -> uiState.copy(isLoadingWaitlist = false, errorState = WaitlistErrorState.WAITLIST)
            }
        }
    }

    fun leaveWaitlistItem(waitlistViewItem: WaitlistViewItem) {
        viewModelScope.launch {
            // On failure isDeleted stays false and the OTHER error is shown. On success the
            // profile refresh is called before the deleted flag is set.
            uiState = when (waitlistRepository.deleteWaitlistItem(this, waitlistViewItem.id)) {
                is NetworkResult.Success -> {
                    userRefreshRepository.refreshProfile()
                    uiState.copy(isDeleted = true)
                }
                else -> uiState.copy(errorState = WaitlistErrorState.OTHER)
            }
        }
    }

    fun onBookClicked(waitlistBookButtonViewItem: WaitlistBookButtonViewItem) {
        viewModelScope.launch {
            // Booking needs a loaded entry, so until a load has succeeded a click does nothing.
            val waitlistViewItem = uiState.waitlistViewItem ?: return@launch
            // Marks the clicked button as the one in progress and clears any earlier error before
            // the request starts.
            uiState = uiState.withBookButton(waitlistBookButtonViewItem).copy(errorState = null)
            // Both callbacks reset loadingBookItem; only a general error also sets the OTHER
            // error state.
            bookingFlowHelper.makeBookingSummaryRequest(
                item = waitlistViewItem,
                employeeIds = waitlistBookButtonViewItem.employees,
                slotIndex = waitlistBookButtonViewItem.capacity,
                dateStart = waitlistBookButtonViewItem.date,
                onError = { this@WaitlistDetailsViewModel.onError() },
                onSuccess = { uiState = withBookItemLoading(false).copy(openConfirmation = true) }
            )
        }
    }

    private fun WaitlistDetailsUiState.withBookButton(bookItem: WaitlistBookButtonViewItem) = copy(
        waitlistViewItem = waitlistViewItem?.copy(loadingBookItem = bookItem)
    )

    /**
     * Returns a copy without assigning it. With true the current loadingBookItem is kept, and with
     * false takeIf yields null. For example, after a failed booking, withBookItemLoading(false)
     * turns loadingBookItem from the clicked button into null.
     */
    internal fun withBookItemLoading(isLoading: Boolean) = uiState.copy(
        waitlistViewItem = uiState.waitlistViewItem?.let { it.copy(loadingBookItem = it.loadingBookItem?.takeIf { isLoading }) }
    )

    private fun onSlotInvalid() {
        uiState = withBookItemLoading(false)
    }

    /**
     * Used by the booking helper's error callback. It stops the button's loading state and sets
     * the OTHER error in a single state assignment.
     */
    internal fun onError() {
        uiState = withBookItemLoading(false).copy(errorState = WaitlistErrorState.OTHER)
    }

}
