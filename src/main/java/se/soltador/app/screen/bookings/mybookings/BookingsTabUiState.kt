/*
 * Immutable state for the bookings tab screen: tab configs, two flags, and a nullable target tab
 * and interaction.
 */
package se.soltador.app.screen.bookings.mybookings

import se.soltador.design.components.tabs.TabConfig

data class BookingsTabUiState(
    val tabs: List<TabConfig>,
    val isClutterFixEnabled: Boolean,
    val showNpsSheet: Boolean,
    val tabToNavigateTo: Int?,
    val interaction: MyBookingsTabInteraction?,
) {
    /**
     * An empty companion gives extension functions a receiver on the type.
     */
    companion object
}
