/*
 * Holds one immutable snapshot of the bookings screen state, and as a UiState it must expose
 * loadingState.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import se.soltador.app.common.core.UiState
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.booking.v2.components.BookingCardData
import se.soltador.design.mp.components.util.LoadingState

/**
 * Keeps both the full and the filtered lists; a null banner or interaction means none, and only
 * this module can call the constructor.
 */
data class BookingsUiState internal constructor(
    val isUpcoming: Boolean,
    val banner: BannerData?,
    val list: List<BookingCardData>,
    val filteredList: List<BookingCardData>,
    val errorStateAvailable: Boolean,
    val interaction: BookingsInteraction?,
    val showCanceledBookings: Boolean,
    val showCanceledBookingsButton: Boolean,
    val hasOnlinePaymentOptions: Boolean,
    val showNPS: Boolean,
    val isSnackbarError: Boolean,
    override val loadingState: LoadingState,
):UiState
