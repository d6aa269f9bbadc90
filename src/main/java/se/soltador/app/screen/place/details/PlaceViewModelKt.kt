package se.soltador.app.screen.place.details

import se.soltador.app.prod.R

val placeTabs =
    listOf(
        R.string.services,
        R.string.employees,
        R.string.ratings,
        R.string.about
    )
/**
 * The same as placeTabs without R.string.employees; keep the shared tabs in the same order.
 */
val placeTabsCompact =
    listOf(
        R.string.services,
        R.string.ratings,
        R.string.about
    )
