/*
 * Fixed list of four promotional slides that WelcomeViewModel looks up by id. Ids 0 to 3 match
 * list positions, and each entry pairs an icon, a title string and a background image.
 */
package se.soltador.app.screen.account.login.v2.welcome

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem
import se.soltador.app.prod.R

/**
 * Lookup uses find, so if ids were duplicated, only the first entry with that id would be
 * returned.
 */
val promotionalItems = listOf(
    PromotionalItem(
        id = 0,
        icon = R.drawable.ic_search_check,
        title = R.string.welcome_promo_item_search,
        backgroundImage = 2131165754,
    ),
    PromotionalItem(
        id = 1,
        icon = R.drawable.ic_calendar_check,
        title = R.string.welcome_promo_item_bookings,
        backgroundImage = 2131165750,
    ),
    PromotionalItem(
        id = 2,
        icon = R.drawable.ic_heart,
        title = R.string.welcome_promo_item_favorites,
        backgroundImage = 2131165752,
    ),
    PromotionalItem(
        id = 3,
        icon = R.drawable.ic_account,
        title = R.string.welcome_promo_item_profile,
        backgroundImage = 2131165753,
    )
)
