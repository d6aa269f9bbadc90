/*
 * Immutable state of one bookings list, holding the loaded bookings, paging position, banner,
 * error flags, pending interaction and loading state.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import se.soltador.app.common.core.UiState
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.design.mp.components.util.LoadingState

data class BookingsUiState(
    val isUpcoming: Boolean,
    val page: Int = 1,
    val nextPageToLoad: Int? = null,
    val banner: BannerData? = null,
    val allBookings: List<BookingCardData> = emptyList(),
    val activeOrFinishedBookings: List<BookingCardData> = emptyList(),
    val errorStateAvailable: Boolean = false,
    val interaction: BookingsInteraction? = null,
    val showCanceledBookings: Boolean = false,
    val showCanceledBookingsButton: Boolean = false,
    val hasOnlinePaymentOptions: Boolean = false,
    val isSnackbarError: Boolean = false,
    override val loadingState: LoadingState = LoadingState.INITIAL_LOADING,
) : UiState {
    /**
     * Computed once per instance, and copy recomputes it. With 5 bookings in allBookings and 3 in
     * activeOrFinishedBookings, it is 3 while canceled bookings are hidden and 5 once
     * showCanceledBookings is true.
     */
    val displayedCount: Int =
        if (showCanceledBookings) allBookings.size else activeOrFinishedBookings.size
}
