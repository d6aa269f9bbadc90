/*
 * Immutable menu bar snapshot: its items, the selected item (null for none), the booking badge
 * count and the visibility.
 */
package se.soltador.app.screen.main

import se.soltador.design.mp.components.menu.MenuBarItem

internal data class MenuBarState(
    val items: List<MenuBarItem>,
    val selected: MenuBarItem?,
    val bookingRelatedNotifications: Int,
    val visibility: MenuBarVisibility,
)

internal enum class MenuBarVisibility { SHOWING, HIDING }
