package se.soltador.app.screen.bookings.mybookings.bookings

import se.soltador.app.common.core.UiState
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.design.mp.components.util.LoadingState

internal data class BookingsUiState(
    val isUpcoming: Boolean,
    val page: Int,
    val nextPageToLoad: Int?,
    val banner: BannerData?,
    val allBookings: List<BookingCardData>,
    val activeOrFinishedBookings: List<BookingCardData>,
    val errorStateAvailable: Boolean,
    val interaction: BookingsInteraction?,
    val showCanceledBookings: Boolean,
    val showCanceledBookingsButton: Boolean,
    val hasOnlinePaymentOptions: Boolean,
    val isSnackbarError: Boolean,
    override val loadingState: LoadingState,
) : UiState {
    /**
     * Not a constructor property, so equals ignores it and every copy recomputes it. Example: 5 in
     * allBookings and 3 in activeOrFinishedBookings gives 5 when canceled bookings are shown,
     * otherwise 3.
     */
    val displayedCount: Int =
        if (showCanceledBookings) allBookings.size else activeOrFinishedBookings.size
}
