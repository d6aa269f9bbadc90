/*
 * Refreshes the user profile in viewModelScope without blocking the caller.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MyBookingsViewModel.onViewCreated() {
    viewModelScope.launch {
        userRefreshRepository.refreshProfile()
    }
}
