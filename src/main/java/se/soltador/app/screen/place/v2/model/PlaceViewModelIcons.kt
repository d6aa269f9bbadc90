/*
 * Fixed lists of drawable ids for place list item icons.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.R

val iconResIdsForList = listOf(
    R.drawable.ic_wifi_list_item,
    R.drawable.ic_coffee_list_item,
    R.drawable.ic_hearing_list_item,
    R.drawable.ic_baby_stroller_list_item
)

/**
 * Same as the list above without the coffee icon.
 */
val iconResIds = listOf(
    R.drawable.ic_wifi_list_item,
    R.drawable.ic_hearing_list_item,
    R.drawable.ic_baby_stroller_list_item
)
