/*
 * Lists the actions that can be offered after a checkout is confirmed, each pairing a drawable
 * icon with a string resource for its label. Entries hold only resource IDs, so icon and text are
 * resolved wherever they are shown.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import se.soltador.app.prod.R

enum class CheckoutConfirmationButton(@DrawableRes val icon: Int, @StringRes val text: Int) {
    ADD_TO_CALENDAR(
        icon = R.drawable.ic_calendar_check,
        text = R.string.add_to_calendar
    ),
    ADD_TO_FAVORITES(
        icon = R.drawable.ic_heart,
        text = R.string.checkout_completed_add_as_favorite
    ),
    /**
     * BOOK_TIME and BOOK_AGAIN share the calendar-plus icon and differ only in their label.
     */
    BOOK_TIME(
        icon = R.drawable.ic_calendar_plus,
        text = R.string.checkout_book_time
    ),
    SHOW_PUNCH_CARDS(
        icon = R.drawable.ic_punch_card,
        text = R.string.checkout_show_punchcards
    ),
    SHARE_WITH_FRIEND(
        icon = R.drawable.ic_toolbar_share,
        text = R.string.generic_recommend_to_friend
    ),
    BOOK_AGAIN(
        icon = R.drawable.ic_calendar_plus,
        text = R.string.book_again
    ),
    BOOKING_DETAILS(
        icon = R.drawable.ic_calendar,
        text = R.string.checkout_completed_show_booking_details
    );
}
