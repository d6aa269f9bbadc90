/*
 * Defines the bottom menu's tabs, each pairing an unselected and a selected drawable with a string
 * label. Callers read both icons as one pair through icons() and the label through labelRes().
 */
package se.soltador.design.mp.components.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.soltador.design.mp.R

/**
 * The bottom menu's tabs, in the order they are shown.
 */
enum class MenuBarItem(
    @DrawableRes private val icon: Int,
    @DrawableRes private val selectedIcon: Int,
    @StringRes private val label: Int,
) {
    /**
     * Declaration order is the display order, so reordering entries reorders the tabs and changes
     * each entry's ordinal.
     */
    HOME(R.drawable.ic_menu_home_design, R.drawable.ic_menu_home_selected_design, R.string.menu_home_design),
    MY_BOOKINGS(R.drawable.ic_menu_bookings_design, R.drawable.ic_menu_bookings_selected_design, R.string.menu_my_bookings_design),
    /**
     * FAVORITES and MY_ACCOUNT take their unselected icon from general drawables rather than
     * menu-specific ones.
     */
    FAVORITES(R.drawable.ic_heart, R.drawable.ic_heart_filled, R.string.menu_favorites_design),
    DEALS(R.drawable.ic_menu_deals_design, R.drawable.ic_menu_deals_selected_design, R.string.menu_deals_design),
    MY_ACCOUNT(R.drawable.ic_account, R.drawable.ic_menu_account_selected_design, R.string.menu_my_account_design),
    ;

    /** The unselected icon first, the selected one second. */
    fun icons(): Pair<Int, Int> = icon to selectedIcon

    fun labelRes(): Int = label
}
