/*
 * Reacts to each session flag. On login it starts third-party tracking for the current user and
 * passes any non-empty recent places to the view model. On logout it resets the badge count,
 * forces the menu bar to show, refreshes the menu bar and then resets tracking.
 */
package se.soltador.app.screen.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class SessionEventCollector(
    private val viewModel: MainViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleSessionChange(value)
    }

    private suspend fun handleSessionChange(loggedIn: Boolean) {
        val manager = viewModel.thirdPartyLibraryRuntimeManager
        val sessionRepository = viewModel.userSessionRepository
        Timber.d("Session event: $loggedIn")
        if (loggedIn) {
            // If no user is loaded, the login event is dropped entirely, so tracking never starts
            // for it.
            val user = sessionRepository.user.value ?: return
            manager.startTracking(user)
            val recentPlaces = user.recentPlaces
            if (recentPlaces.isNotEmpty()) {
                viewModel.updateRecentPlaces(recentPlaces)
            }
        } else {
            // Both fields change in a single atomic update.
            viewModel.menuBarState.update {
                it.copy(
                    bookingRelatedNotifications = viewModel.getUpdateBookingRelatedNotificationsCount(),
                    visibility = MenuBarVisibility.SHOWING
                )
            }
            viewModel.refreshMenuBar()
            manager.resetTracking()
        }
    }

    private fun MainViewModel.getUpdateBookingRelatedNotificationsCount(): Int {
        // Returns the current user's total booking count, or 0 when no user is present.
        val bookingsChanged =
            userSessionRepository.user.value?.totalBookingCount ?: return 0
        return bookingsChanged
    }
}
