/*
 * Saves new tab counts by passing a copy of the given user to the session repository in
 * viewModelScope. The view model's user collector rebuilds the badges from whatever the user flow
 * then emits.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.AppUser

internal fun MyBookingsViewModel.updateCountForTabs(user: AppUser, activeBookings: Int, waitlistSubscriptions: Int) {
    viewModelScope.launch {
        userSessionRepository.updateUser(
            user.copy(
                activeBookings = activeBookings,
                waitlistSubscriptionCount = waitlistSubscriptions
            ),
            false
        )
    }
}
