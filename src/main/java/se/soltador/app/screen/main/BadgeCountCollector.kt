/*
 * Copies the user's total booking count into the menu bar badge each time the user flow emits. A
 * null user leaves the badge unchanged.
 */
package se.soltador.app.screen.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import se.soltador.app.common.model.AppUser

internal class BadgeCountCollector(
    private val viewModel: MainViewModel,
) : FlowCollector<AppUser?> {
    override suspend fun emit(value: AppUser?) {
        value?.let {
            viewModel.menuBarState.update { it.copy(bookingRelatedNotifications = value.totalBookingCount) }
        }
    }
}
