package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.Immutable
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationViewItem

/**
 * isLoading defaults to true, so a fresh state reads as loading before any request has started.
 * isApplied turns true once the waitlist request was made; a non-null waitlistItemId marks a
 * successful add.
 */
@Immutable
data class WaitlistConfirmationUiState(
    val item: WaitlistConfirmationViewItem? = null,
    val isLoading: Boolean = true,
    val skipApply: Boolean = false,
    val isError: Boolean = false,
    val isApplied: Boolean = false,
    val placeId: Int? = null,
) {
    val waitlistItemId: Int? get() = item?.id
}
