package se.soltador.app.screen.favorites

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/** The favourites list's order, with the key that the profile stores and the backend takes. */
enum class FavoritesSortMode(val key: String, @StringRes val titleRes: Int) {
    RECENTLY_ADDED("recentlyAdded", R.string.favorites_sort_mode_recently_added),
    FAVORITES("favorites", R.string.favorites_sort_mode_favorites),
    LAST_BOOKING("lastBooking", R.string.favorites_sort_mode_last_booking)
}
