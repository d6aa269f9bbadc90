package se.soltador.app.screen.account.login.v2.welcome

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem
import se.soltador.app.prod.R

/**
 * WelcomeViewModel looks entries up by id and takes the first match, so ids must stay unique.
 */
val promotionalItems = listOf(
    PromotionalItem(
        id = 0,
        iconResId = R.drawable.ic_search_check,
        textResId = R.string.welcome_promo_item_search,
        backgroundImageResId = 2131165754,
    ),
    PromotionalItem(
        id = 1,
        iconResId = R.drawable.ic_calendar_check,
        textResId = R.string.welcome_promo_item_bookings,
        backgroundImageResId = 2131165750,
    ),
    PromotionalItem(
        id = 2,
        iconResId = R.drawable.ic_heart,
        textResId = R.string.welcome_promo_item_favorites,
        backgroundImageResId = 2131165752,
    ),
    PromotionalItem(
        id = 3,
        iconResId = R.drawable.ic_account,
        textResId = R.string.welcome_promo_item_profile,
        backgroundImageResId = 2131165753,
    )
)
