/*
 * Defines the fixed promo items that WelcomeViewModel searches by id, each pairing an icon with a
 * title string and a background drawable.
 */
@file:JvmName("WelcomeViewModelKt")

package se.soltador.app.screen.account.login.welcome

import se.soltador.app.common.ui.composeui.promocarousel.PromotionalItem
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

/**
 * Items are found by their id field, not by list position. Here the ids 0–3 match their indices,
 * but reordering or adding entries must keep the ids unique, because firstOrNull returns only the
 * first match.
 */
internal val promotionalItems = listOf(
    PromotionalItem(
        id = 0,
        icon = Icons.Ui.search,
        title = R.string.welcome_promo_item_search,
        backgroundImage = R.drawable.promo_search_background,
    ),
    PromotionalItem(
        id = 1,
        icon = Icons.Calendar.calendar,
        title = R.string.welcome_promo_item_bookings,
        backgroundImage = R.drawable.promo_booking_background,
    ),
    PromotionalItem(
        id = 2,
        icon = Icons.Ui.favorite,
        title = R.string.welcome_promo_item_favorites,
        backgroundImage = R.drawable.promo_favorites_background,
    ),
    PromotionalItem(
        id = 3,
        icon = Icons.User.avatar,
        title = R.string.welcome_promo_item_profile,
        backgroundImage = R.drawable.promo_profile_background,
    ),
)
