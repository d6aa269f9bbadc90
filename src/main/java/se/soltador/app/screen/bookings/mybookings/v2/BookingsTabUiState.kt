/*
 * Screen state for the bookings tabs: tab list, selected and previous index, and an optional
 * pending interaction.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import se.soltador.design.components.TabConfig

data class BookingsTabUiState(
    val tabs: List<TabConfig>,
    val selectedTab: Int,
    val previousTab: Int,
    val interaction: BookingsTabInteraction?,
) {
    companion object
}
