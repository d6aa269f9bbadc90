package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.Immutable
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationViewItem

/**
 * isLoading defaults to true, so a fresh state reads as loading before any request has started.
 */
@Immutable
data class WaitlistConfirmationUiState(
    val item: WaitlistConfirmationViewItem? = null,
    val isLoading: Boolean = true,
    val skipApply: Boolean = false,
    val isError: Boolean = false,
)
