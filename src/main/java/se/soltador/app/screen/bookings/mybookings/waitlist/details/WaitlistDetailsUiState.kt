/*
 * Holds what the waitlist details screen renders; a fresh instance means loading, with no item, an
 * empty title and no error.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.compose.runtime.Immutable
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem

@Immutable
data class WaitlistDetailsUiState(
    val waitlistViewItem: WaitlistViewItem? = null,
    val toolbarTitle: String = "",
    val isLoadingWaitlist: Boolean = true,
    val errorState: WaitlistErrorState? = null,
    val isDeleted: Boolean = false,
    val openConfirmation: Boolean = false,
    val pickTimeModel: PickTimeModel? = null
)
